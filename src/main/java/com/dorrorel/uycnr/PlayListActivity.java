/*
 * Lists the songs in the music service's play list and plays one when it is tapped. onCreate takes
 * the service and its list from the application, then shows either the error view as an empty
 * state or the list, and binds SongAdapter, whose rows mark the song at the service's playing
 * index. Tapping a song whose status is not 0 asks the service to play that position and redraws
 * the rows so the mark moves.
 */
package com.dorrorel.uycnr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.TopView;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class PlayListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ErrorView errorView;
    private ListView playListView;
    private ArrayList<Song> songs;
    private MusicService musicService;

    private SongAdapter songAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        musicService = UyCNRApplication.getInstance().getMusicService();
        // The list is read once here; the adapter and the click handler both index into this same
        // reference.
        songs = musicService.getPlayList();
        initViews();

        // check the empty view or list
        if (songs == null || songs.size() == 0) {
            showEmptyView();
        } else {
            showListView();
        }

        // The adapter is set even for an empty list; getCount returns 0 when songs is null, so the
        // hidden list view still has a working adapter.
        songAdapter = new SongAdapter();
        playListView.setAdapter(songAdapter);
        playListView.setOnItemClickListener(this);
    }

    private void showEmptyView() {
        playListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        playListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void initViews() {
        TopView topView = (TopView) findViewById(R.id.activity_playlist_topview);
        topView.setListener(new PlayListTopListener(this));
        errorView = (ErrorView) findViewById(R.id.error_view);
        playListView = (ListView) findViewById(R.id.activity_play_list_lv);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Songs with status 0 are ignored; the position is passed straight to the service, since
        // the adapter shows the songs in list order.
        if (songs.get(position).getStatus() != 0) {
            musicService.playAt(position);
            // Redraws every row so the playing icon follows the new playing index.
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // notify StatService
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // notify StatService
        StatService.onPause(this);
    }

    class SongAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Null-safe here, while getItem and getView expect a position inside the list.
            return songs == null ? 0 : songs.size();
        }

        @Override
        public Object getItem(int position) {
            return songs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated only once and then reused; the ViewHolder kept in its tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PlayListActivity.this).inflate(
                        R.layout.activity_playlist_list_item, null);
                holder.playingIcon = (ImageView) convertView.findViewById(R.id.activity_playlist_item_img);
                holder.titleView = (UyTextView) convertView.findViewById(R.id.activity_playlist_item_title);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.activity_playlist_item_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.song = songs.get(position);
            holder.titleView.setText(holder.song.getName());
            holder.subtitleView.setText(holder.song.getDate());
            // Only the row at the service's current playing index shows the icon; every bind sets
            // the visibility explicitly, so a reused row never keeps an old icon.
            if (position != musicService.getPlayingIndex()) {
                holder.playingIcon.setVisibility(View.GONE);
            } else {
                holder.playingIcon.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Per-row view cache stored in the row's tag, together with the song last bound to that row.
     */
    static class ViewHolder {
        Song song;
        UyTextView titleView;
        TextView subtitleView;
        ImageView playingIcon;
    }
}
