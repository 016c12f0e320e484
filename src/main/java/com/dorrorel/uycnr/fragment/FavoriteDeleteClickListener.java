/*
 * Deletes every favourite of the fragment's current type from the database. It deletes newsItems
 * when contentType is TYPE_NEWS and musicItems for any other type.
 */
package com.dorrorel.uycnr.fragment;

import android.view.View;

class FavoriteDeleteClickListener implements View.OnClickListener {
    private final FavoriteFragment fragment;

    FavoriteDeleteClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.contentType == FavoriteFragment.TYPE_NEWS) {
            try {
                fragment.dbUtils.deleteAll(fragment.newsItems);
                // The list is refreshed only after deleteAll returns. If deleteAll throws, the
                // stack trace is printed and the list on screen is left as it was.
                fragment.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                fragment.dbUtils.deleteAll(fragment.musicItems);
                fragment.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
