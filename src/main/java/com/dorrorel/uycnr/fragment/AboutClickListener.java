/*
 * Opens AboutActivity on every call to a, whatever position is passed, using the fragment's
 * activity as the Intent context.
 */
package com.dorrorel.uycnr.fragment;

import android.content.Intent;

import com.dorrorel.uycnr.AboutActivity;
import com.dtr.settingview.lib.SettingView;

class AboutClickListener implements SettingView.a {
    private final UserFragment fragment;

    AboutClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
        fragment.startActivity(intent);
    }
}
