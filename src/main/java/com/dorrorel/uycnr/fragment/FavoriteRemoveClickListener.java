/*
 * Deletes the selected favourites in fragment.selectedItems from the database and then refreshes
 * the list. The news branch also logs the first selected title before refreshing.
 */
package com.dorrorel.uycnr.fragment;

import android.util.Log;
import android.view.View;

class FavoriteRemoveClickListener implements View.OnClickListener {
    private final FavoriteFragment fragment;

    FavoriteRemoveClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.contentType == FavoriteFragment.TYPE_NEWS) {
            try {
                fragment.dbUtils.deleteAll(fragment.selectedItems);
                Log.e("selected", fragment.selectedItems.get(0).getTitle());

                fragment.musicItems.remove(fragment.selectedItems);
                fragment.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Any exception in this block skips refreshList. The stack trace is printed and
                // the click has no other effect.
                fragment.dbUtils.deleteAll(fragment.selectedItems);
                fragment.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
