/*
 * Toggles the currently playing song in the favourites table. It looks for a TYPE_MUSIC FavItem
 * whose mid equals the song id, deletes that row if it exists, and otherwise builds a new FavItem
 * from the song's fields and saves it. The favourite button icon and a toast show which way the
 * toggle went.
 */
package com.dorrorel.uycnr.fragment;

import android.view.View;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.AlertToast;

class FavoriteToggleClickListener implements View.OnClickListener {
    private final RadioFragment fragment;

    FavoriteToggleClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Song song = UyCNRApplication.getInstance().getMusicService().getCurrentSong();
            FavItem existing = fragment.db.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(FavItem.class).where("mid", "=", song.getId()).and("type", "=", FavoriteFragment.TYPE_MUSIC));
            // A match means the song is already a favourite. The icon returns to
            // fragment_radio_fav, the row is deleted, and the Error toast is shown.
            if (existing != null) {
                fragment.favButton.setImageResource(R.drawable.fragment_radio_fav);
                fragment.db.delete(existing);
                AlertToast.ShowToast(fragment.context, AlertToast.Error);
            } else {
                FavItem fav = new FavItem();
                fav.setId(song.getId());
                fav.setTitle(song.getName());
                fav.setDes(song.getDate());
                fav.setmId(song.getId() + "");
                // The song's day string is parsed as a long to give the stored time.
                fav.setTime(Long.parseLong(song.getDay()));
                fav.setType(FavoriteFragment.TYPE_MUSIC);
                fav.setDuration((int) song.getDuration());
                fragment.db.save(fav);
                fragment.favButton.setImageResource(R.drawable.fragment_radio_fav_normal_choose);
                AlertToast.ShowToast(fragment.getActivity(), AlertToast.OK);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }
}
