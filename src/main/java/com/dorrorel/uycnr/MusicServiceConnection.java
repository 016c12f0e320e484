/*
 * Receives the music service binding for the application. On connect, the binder is cast to
 * MusicService.MusicBinder and its service is handed to app.setMusicService.
 */
package com.dorrorel.uycnr;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrorel.musicplay.MusicService;

class MusicServiceConnection implements ServiceConnection {
		
		final UyCNRApplication app;

		MusicServiceConnection(UyCNRApplication uyCNRApplication) {
			this.app = uyCNRApplication;
		}

		/**
		 * The app's service reference is not cleared on disconnect.
		 */
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// A binder of another type throws ClassCastException here.
			MusicService.MusicBinder musicBinder = (MusicService.MusicBinder) service;
			app.setMusicService(musicBinder.getService());
		}
	}
