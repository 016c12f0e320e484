/*
 * Forwards top bar clicks to the host activity, which must implement TopViewListener or the cast
 * throws. A left click also toggles the picture and then calls onAttach again with mainActivity.
 */
package com.dorrorel.uycnr.fragment;

import android.view.View;

import com.dorrorel.view.TopViewListener;

class NewsTopViewListener implements TopViewListener {
    private final NewsFragment fragment;

    NewsTopViewListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRight(View v) {
        ((TopViewListener) fragment.getActivity()).onRight(v);
    }

    @Override
    public void onLeft(View v) {
        ((TopViewListener) fragment.getActivity()).onLeft(v);
        fragment.togglePicture();
        fragment.onAttach(fragment.mainActivity);
    }
}
