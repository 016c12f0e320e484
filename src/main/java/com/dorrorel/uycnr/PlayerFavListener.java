/*
 * Toggles the current song in or out of the favorites table when the player's favorite button is
 * clicked. It looks up a FavItem with the song's cid and the music type. If one exists, it deletes
 * it and shows the unselected icon; otherwise it saves a new one and shows the selected icon.
 * Database errors, a missing song and a non-numeric day are caught and only printed.
 */
package com.dorrorel.uycnr;

import android.view.View;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.fragment.FavoriteFragment;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.AlertToast;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class PlayerFavListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        try {
            // A new DbUtils is created on each click rather than using the application's shared
            // one.
            DbUtils dbUtils = DbUtils.create(this.activity);
            // Throws a NullPointerException if the service is not bound or no song is current,
            // which is caught below, and nothing changes.
            Song currSong = UyCNRApplication.getInstance().getMusicService().getCurrentSong();

            // Matching needs both the song id and TYPE_MUSIC, so favorites of other types with the
            // same id are not touched.
            FavItem item = dbUtils.findFirst(Selector.from(FavItem.class).where("mid", "=", currSong.getCid()).and("type", "=", FavoriteFragment.TYPE_MUSIC));

            if (item != null) {
            // 有收藏则取消收藏
                activity.favButton.setImageResource(R.drawable.fragment_radio_fav_normal);

                dbUtils.delete(item);


                // Removal is signalled with the Error toast, and adding with the OK toast.
                AlertToast.ShowToast(this.activity,AlertToast.Error);
            } else {
            // 无收藏则收藏
                FavItem favItem = new FavItem();
                // The id is stored as a string; concatenating with "" converts the numeric cid.
                favItem.setmId("" + currSong.getCid());
                LogUtils.debug("Cid=" + currSong.getCid());
                favItem.setTitle(currSong.getName());
                // The song's date goes into the description field, and its day, parsed as a
                // number, goes into the time field.
                favItem.setDes(currSong.getDate());
                LogUtils.info("s.getDate():" + currSong.getDate());
                // A chapter's song has no numeric day: parseLong throws, which is caught below, and
                // nothing is saved.
                favItem.setTime(Long.parseLong(currSong.getDay()));
                favItem.setType(FavoriteFragment.TYPE_MUSIC);
                dbUtils.save(favItem);

                // The icon switches to the selected state only after save returns without an
                // exception.
                activity.favButton.setImageResource(R.drawable.fragment_radio_fav_normal_choose);

                AlertToast.ShowToast(this.activity,AlertToast.OK);
            }
        } catch (DbException | NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    final PlayerActivity activity;

    PlayerFavListener(PlayerActivity activity) {
        this.activity = activity;
    }

}
