/*
 * Declares the playback control contract: playlist loading and selection, skipping, play mode,
 * play and pause state queries, starting and resuming, and cache and byte-to-position figures.
 */
package com.dorrorel.musicplay;

import com.dorrorel.uycnr.item.Song;

import java.util.ArrayList;
import java.util.List;

public interface MusicControl {
   
	long getPositionForBytes(long bytes);

	ArrayList<Song> getPlaylist();
	void setPlaylistIndex( int index);
	void setCurrentSong(Song song);

	void loadPlaylist(ArrayList<Song> songList, int index);
	void setPlaylist(List<Song> list);
	
	void skipTrack(boolean previous);

	int getPercentOf(long value);


	Song getCurrentSong();

	void setPlayMode(int mode);

	boolean isReady();

	boolean isPlaying();

	boolean isPaused();

	boolean isMuted();

	void getDuration();

	void getPosition();

	void play();

	void  resume();

	long getCacheSize();
	long getCacheOffset();
	String getCurrentUrl();

	int getCurrentIndex();
	
	int getPlaylistSize();
}
