/*
 * Opens FavoriteActivity from the UserFragment's activity whenever any item of the settings view
 * it listens to is clicked, whatever the position.
 */
package com.dorrorel.uycnr.fragment;

import android.content.Intent;

import com.dorrorel.uycnr.FavoriteActivity;
import com.dtr.settingview.lib.SettingView;

class FavoriteClickListener implements SettingView.a {
    final UserFragment fragment;

    FavoriteClickListener(UserFragment uf) {
        fragment = uf;
    }

    @Override
    public void a(int position) {
        Intent intent = new Intent(fragment.getActivity(), FavoriteActivity.class);
        fragment.startActivity(intent);
    }

}
