/*
 * Shows the now-playing screen for the app-wide MusicService reached through UyCNRApplication, and
 * keeps it in step with that service through broadcasts. onCreate opens the database, binds the
 * views and registers MusicChangeReceiver, whose actions drive updatePlayerUi, updateProgress,
 * updateLoading and the favourite icon. The receiver stays registered until onDestroy, so
 * registration and unregistration must stay paired. The pre, play and next handlers forward to the
 * service, while the seek bar, top bar, share and favourite listeners are separate classes given
 * this activity. The volume keys re-read the music stream volume into the volume bar.
 */
package com.dorrorel.uycnr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.fragment.FavoriteFragment;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.TopView;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;

/**
 * 播放页
 * 
 */
public class PlayerActivity extends BaseActivity {
	private UyTextView positionText, durationText;
	private ImageView playButton;
	private ProgressBar loadingBar;
	private SeekBar volumeBar, progressBar;
	private TextView titleText;
	ImageView favButton;
	private DbUtils dbUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before updateFavIcon because that method queries it for the favourite row.
		dbUtils = DbUtils.create(this);
		updateFavIcon();
		setContentView(R.layout.activity_player);
		initViews();
		// registerMusicReceiver also calls syncVolume, so it must run after initViews has bound
		// volumeBar.
		registerMusicReceiver();
	}

	/**
	 * One instance kept in a field so the same object reaches both registerReceiver and
	 * unregisterReceiver.
	 */
	private MusicChangeReceiver musicChangeReceiver = new MusicChangeReceiver();

	private void registerMusicReceiver() {
		// 注册MusicChangeReceiver
		IntentFilter musicChangeReceiverFilter = new IntentFilter();
		// Six actions are listened for, and MusicChangeReceiver matches each one by its string, so
		// a renamed action must change in both the filter and the receiver.
		musicChangeReceiverFilter.addAction("com.dorrorel.uycnr.music_change");
		musicChangeReceiverFilter.addAction("com.dorrorel.uycnr.error");
		musicChangeReceiverFilter
				.addAction("com.dorrorel.uycnr.music_proggress_changed");
		musicChangeReceiverFilter.addAction("com.dorrorel.uycnr.chache_changed");
		musicChangeReceiverFilter.addAction("com.dorrorel.uycnr.begin_prepare");
		musicChangeReceiverFilter
				.addAction("com.dorrorel.uycnr.btn.play.pasueclicked");
		registerReceiver(musicChangeReceiver, musicChangeReceiverFilter);
		syncVolume();
	}

	/**
	 * Routes each broadcast action to a UI refresh; everything runs inside one try, so an
	 * exception from the service or a view just ends that refresh.
	 */
	public class MusicChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// A new track refreshes both the button and title state and the time labels.
				if ("com.dorrorel.uycnr.music_change".equals(intent.getAction())) {
					updatePlayerUi();
					updateProgress();
				} else if ("com.dorrorel.uycnr.error".endsWith(intent
						.getAction())) {
					// On an error only the play button background is reset to the transparent
					// drawable.
					playButton.setBackgroundResource(R.drawable.transparent);
				} else if ("com.dorrorel.uycnr.music_proggress_changed"
						.endsWith(intent.getAction())) {
					updateProgress();

				} else if ("com.dorrorel.uycnr.chache_changed".endsWith(intent
						.getAction())) {
					// Buffered length in the seek bar's units is duration times buffer percent
					// over 100, e.g. 200000 at 45% gives 90000; the 100L keeps the product in long
					// until the int cast.
					int secondaryProgress = (int) (UyCNRApplication
							.getInstance().getMusicService().getDuration()
							* UyCNRApplication.getInstance().getMusicService()
									.getPlayer().getBufferPercent() / 100L);
					progressBar.setSecondaryProgress(secondaryProgress);
					updateFavIcon();

				} else if ("com.dorrorel.uycnr.begin_prepare".endsWith(intent
						.getAction())) {
					// Shows or hides the loading spinner depending on whether the service is
					// prepared yet.
					updateLoading();
				} else if ("com.dorrorel.uycnr.btn.play.pasueclicked".endsWith(intent
						.getAction())) {
					updatePlayerUi();
				}

			} catch (Exception e) {
			}
		}
	}

	private void initViews() {
		TopView top = (TopView) this.findViewById(R.id.activity_player_topview);
		top.setListener(new PlayerTopListener(this));
		volumeBar = (SeekBar) this
				.findViewById(R.id.activity_player_aodio_progress);
		volumeBar.setOnSeekBarChangeListener(volumeListener);
		playButton = (ImageView) findViewById(R.id.activity_player_play_btn);
		loadingBar = (ProgressBar) findViewById(R.id.activity_player_play_progressbar);
		durationText = (UyTextView) findViewById(R.id.activity_player_alltime);
		positionText = (UyTextView) findViewById(R.id.activity_player_currenttime);
		progressBar = (SeekBar) findViewById(R.id.activity_player_media_progress);
		progressBar.setOnSeekBarChangeListener(progressListener);

		titleText = (TextView) findViewById(R.id.activity_player_title);
		favButton = (ImageView) findViewById(R.id.img_fav);
		findViewById(R.id.img_down).setOnClickListener(
				new PlayerShareListener(this));
		favButton.setOnClickListener(new PlayerFavListener(this));
	}

	public void clickShare(View v) {

	}

	public void clickFav(View v) {

	}

	

	/**
	 * description:调节音量条的拖动监听器
	 * 
	 */
	private SeekBar.OnSeekBarChangeListener volumeListener = new PlayerVolumeListener(
			this);
	/**
	 * description:调节进度条的拖动监听器
	 * 
	 */
	private SeekBar.OnSeekBarChangeListener progressListener = new PlayerProgressListener(
			this);

	/**
	 * Looks up a FavItem whose mid equals the current song's cid and whose type is the music type;
	 * a hit shows the chosen icon, no hit the plain one. A missing service or song throws, is only
	 * printed, and leaves the icon as it was.
	 */
	private void updateFavIcon() {
		try {
			Song song = UyCNRApplication.getInstance().getMusicService()
					.getCurrentSong();
			FavItem item = dbUtils.findFirst(
					com.lidroid.xutils.db.sqlite.Selector.from(FavItem.class)
							.where("mid", "=", song.getCid())
							.and("type", "=", FavoriteFragment.TYPE_MUSIC));
			if (item != null) {
				favButton.setImageResource(R.drawable.fragment_radio_fav_normal_choose);
			} else {
				favButton.setImageResource(R.drawable.fragment_radio_fav);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clickPre(View v) {
		try {
			// true steps back a track; clickNext passes false to step forward.
			UyCNRApplication.getInstance().getMusicService()
					.skipTrack(true);
		} catch (Exception e) {

		}
	}

	public void clickPlay(View v) {
		try {
			MusicService musicService = UyCNRApplication.getInstance()
					.getMusicService();
			// Play and pause toggle only once the service is prepared; taps while it is still
			// loading do nothing.
			if (musicService.isPrepared()) {
				if (musicService.isPlaying()) {
					musicService.pause();
				} else {
					musicService.play();
				}
			}
		} catch (Exception e) {

		}
	}

	public void clickNext(View v) {
		try {
			UyCNRApplication.getInstance().getMusicService()
					.skipTrack(false);

		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the two volume keys resync the bar; every key still goes to super so default
		// handling is kept.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			com.lidroid.xutils.util.LogUtils.i("KeyEvent.KEYCODE_VOLUME_UP");
			syncVolume();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			com.lidroid.xutils.util.LogUtils.i("KeyEvent.KEYCODE_VOLUME_DOWN");
			syncVolume();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the bar straight onto the music stream: max is the stream's maximum index and progress
	 * the current one, e.g. 7 of 15.
	 */
	protected void syncVolume() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(currentVolume);
	}

	public void updateLoading() {
		try {
			// Prepared hides the spinner and resets the button background; otherwise only the
			// spinner is shown.
			if (UyCNRApplication.getInstance().getMusicService()
					.isPrepared()) {
				loadingBar.setVisibility(View.GONE);
				playButton.setBackgroundResource(R.drawable.transparent);
			} else {
				loadingBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	public void updatePlayerUi() {
		try {
			MusicService musicService = UyCNRApplication.getInstance()
					.getMusicService();
			// The button shows the stop image while playing and the play image otherwise.
			if (musicService.isPlaying()) {
				playButton
						.setImageResource(R.drawable.activity_player_stop_btn);
			} else {
				playButton
						.setImageResource(R.drawable.activity_player_play_btn);
			}
			StringBuilder sb = new StringBuilder();
			// The title is the song name followed directly by its date, with no separator.
			sb.append(musicService.getCurrentSong().getName())
					.append(musicService.getCurrentSong().getDate());
			titleText.setText(sb.toString());
			// Max is set before progress, so a position above the old max is not clamped.
			progressBar.setMax((int) musicService.getDuration());
			progressBar.setProgress((int) musicService.getCurrentPosition());
			// The favourite icon is refreshed only while the position is still below the duration.
			if (progressBar.getProgress() < progressBar.getMax()) {
				updateFavIcon();
			}
			updateLoading();
		} catch (Exception e) {

		}
	}

	/**
	 * description:刷新进度条的位置
	 */
	public void updateProgress() {
		try {
			MusicService musicService = UyCNRApplication.getInstance()
					.getMusicService();
			progressBar.setMax((int) musicService.getDuration());
			progressBar.setProgress((int) musicService.getCurrentPosition());
			// The labels take seconds: both values are divided by 1000 before formatting, e.g.
			// 125000 becomes 125.
			positionText
					.setText("" + NetworkUtil.formatDuration(this, musicService
							.getCurrentPosition() / 1000));
			durationText
					.setText("" + NetworkUtil.formatDuration(this, musicService
							.getDuration() / 1000));
		} catch (Exception e) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		try {
			// Refreshes the controls each time the screen comes back to the foreground.
			updatePlayerUi();
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(musicChangeReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	int retryCount = 0;
	int errorCount = 0;
}
