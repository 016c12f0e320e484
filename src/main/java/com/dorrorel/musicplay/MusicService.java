package com.dorrorel.musicplay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.Song;
import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;

/**
 * Plays a list of songs one after another, streamed by MediaPlayer, and tells the screens about
 * every change by broadcast.
 */
public class MusicService extends Service {
	static final boolean DEBUG = false;
	static final String TAG = "MusicService";
	/** Added to the duration where it divides, so a zero duration never divides by zero. */
	static final long durationPadding = 1L;

	final Handler playbackHandler = new PlaybackHandler(this);
	final Handler progressHandler = new ProgressHandler(this);
	final Handler exitTimerHandler = new ExitTimerHandler(this);
	final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
	final PhoneStateListener phoneStateListener = new PhoneCallListener(this);
	private final PlaybackControlReceiver controlReceiver = new PlaybackControlReceiver(this);
	private final ExitTimerReceiver exitTimerReceiver = new ExitTimerReceiver(this);

	PowerManager.WakeLock wakeLock;
	AudioManager audioManager;
	SharedPreferences.Editor editor;
	private NotificationManager notificationManager;
	private PlayerCore player;

	/** prepared: the current song is ready; playRequested: playback is meant to go on. */
	boolean prepared, bufferedAhead, pausedTransiently, playRequested, reloadPending;
	float volume = 1.0F;
	ArrayList<Song> songList = new ArrayList<Song>();
	int currentIndex;

	public class MusicBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MusicBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = new PlayerCore();
		editor = getSharedPreferences("Radio", MODE_PRIVATE).edit();
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, TAG);
		// Not reference counted, so one release undoes any number of acquires.
		wakeLock.setReferenceCounted(false);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		// Each receiver and the call-state listener registered here is undone in onDestroy;
		// unregisterReceiver throws if the receiver was never registered.
		IntentFilter controlFilter = new IntentFilter();
		controlFilter.addAction("com.dorrorel.uycnr.notinext");
		controlFilter.addAction("com.dorrorel.uycnr.stop");
		controlFilter.addAction("com.dorrorel.uycnr.notiprev");
		registerReceiver(controlReceiver, controlFilter);
		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction("com.dorrorel.uycnr.exitapptimestart");
		exitFilter.addAction("com.dorrorel.uycnr.exitapptimestop");
		registerReceiver(exitTimerReceiver, exitFilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(controlReceiver);
		unregisterReceiver(exitTimerReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		audioManager.abandonAudioFocus(audioFocusListener);
		// Pending messages are removed before release, so none of them reaches a released
		// MediaPlayer.
		playbackHandler.removeCallbacksAndMessages(null);
		progressHandler.removeCallbacksAndMessages(null);
		player.mediaPlayer.release();
		// Id 1 matches the notify call in refreshPlayState.
		notificationManager.cancel(1);
		super.onDestroy();
	}

	void broadcastAction(String action) {
		sendBroadcast(new Intent(action));
	}

	public PlayerCore getPlayer() {
		return player;
	}

	public ArrayList<Song> getPlayList() {
		return songList;
	}

	/** Sets the list without playing it; its first song becomes the current one. */
	public void setPlayList(ArrayList<Song> list) {
		// The player is not touched; an empty list makes getCurrentSong return null.
		songList = list;
		currentIndex = 0;
	}

	public int getPlayingIndex() {
		return currentIndex;
	}

	public Song getCurrentSong() {
		// currentIndex must lie inside a non-empty list, or get throws IndexOutOfBoundsException.
		return songList.isEmpty() ? null : songList.get(currentIndex);
	}

	public void playSongs(ArrayList<Song> list, int index) {
		songList = list;
		playAt(index);
	}

	public void playAt(int index) {
		currentIndex = index;
		reloadSong();
	}

	/** Moves to the previous or the next song; the list wraps round at both ends. */
	public void skipTrack(boolean previous) {
		int size = songList.size();
		// With 5 songs, previous from 0 gives (0 + 4) % 5 = 4 and next from 4 gives 0; an empty
		// list makes the modulo throw ArithmeticException.
		playAt((currentIndex + (previous ? size - 1 : 1)) % size);
	}

	/**
	 * Goes on after the song ended or the player was rebuilt, or after a live pause: a live stream
	 * connects again, a replay moves to the next song.
	 */
	public void resume() {
		// Needs a current song; an empty list gives null here and a NullPointerException.
		if (getCurrentSong().isLive())
			reloadSong();
		else
			skipTrack(false);
	}

	/**
	 * Loads the current song from its stream URL, or first asks its programme info for the URL
	 * (PlaylistCallback). While a song is still preparing, the load waits for PreparedListener.
	 */
	public void reloadSong() {
		// Requests made while preparing are remembered once in reloadPending, not queued, so only
		// the latest currentIndex is loaded later.
		if (player.hasDataSource() && !prepared) {
			reloadPending = true;
			return;
		}
		player.restore();
		// prepared stays false until PreparedListener runs, so play, seekTo and the position
		// getters do nothing meanwhile.
		prepared = false;
		broadcastAction("com.dorrorel.uycnr.begin_prepare");
		Song song = getCurrentSong();
		if (song.getPlayUrl() == null) {
			// A novel chapter is found by its id alone, a replay by channel and day.
			new HttpUtils().send(ApiUrls.getRequestMethod(), ApiUrls.getProgramInfoUrl(this,
					ApiUrls.getLanguageType(this), song.getCid(),
					song.isOnlyId() ? null : song.getDay()), new PlaylistCallback(this));
		} else {
			player.setDataSource(song.getPlayUrl());
			// music_change is sent only on this direct path.
			broadcastAction("com.dorrorel.uycnr.music_change");
		}
	}

	/** Starts or continues the prepared song. */
	public void play() {
		audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		if (prepared) {
			player.start();
			progressHandler.sendEmptyMessage(1);
			// The play/pause action goes out only when playRequested changes, and pause sends the
			// same action, so receivers see each toggle once.
			if (!playRequested) {
				playRequested = true;
				broadcastAction("com.dorrorel.uycnr.btn.play.pasueclicked");
			}
			refreshPlayState();
		}
	}

	public void pause() {
		if (isPlaying()) {
			// MediaPlayer.pause is only valid after preparation, so an unprepared song just loses
			// its play request.
			if (prepared)
				player.mediaPlayer.pause();
			playRequested = false;
			broadcastAction("com.dorrorel.uycnr.btn.play.pasueclicked");
			refreshPlayState();
		}
	}

	public void seekTo(long position) {
		// The int cast limits positions to Integer.MAX_VALUE milliseconds, about 24.8 days.
		if (prepared)
			player.mediaPlayer.seekTo((int) position);
	}

	public void stopPlayback() {
		// The list and index are kept, so playAt or resume can start again.
		player.restore();
		prepared = false;
		playRequested = false;
		notificationManager.cancel(1);
	}

	public boolean isPlaying() {
		// Reports the request, not MediaPlayer; it stays true across reloadSong while the next
		// song prepares.
		return playRequested;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public long getCurrentPosition() {
		// Returns 0 until prepared, without asking MediaPlayer.
		return prepared ? player.position() : 0L;
	}

	public long getDuration() {
		return prepared ? player.duration() : 0L;
	}

	/** Shows the current song in the notification, whose buttons send notiprev, stop and notinext. */
	public void refreshPlayState() {
		// Needs a current song; an empty list ends in a NullPointerException at getName.
		Song song = getCurrentSong();
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_for_uyghur);
		views.setTextViewText(R.id.notification_title, song.getName());
		views.setTextViewText(R.id.text, song.getDate());
		views.setImageViewResource(R.id.mini_player_play, isPlaying()
				? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
		views.setOnClickPendingIntent(R.id.pre, controlIntent("com.dorrorel.uycnr.notiprev"));
		views.setOnClickPendingIntent(R.id.mini_player_play, controlIntent("com.dorrorel.uycnr.stop"));
		views.setOnClickPendingIntent(R.id.next, controlIntent("com.dorrorel.uycnr.notinext"));
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel with an existing id makes no duplicate, so doing it on every
			// refresh does not add channels.
			notificationManager.createNotificationChannel(new NotificationChannel(TAG,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId(TAG);
		}
		builder.setSmallIcon(R.drawable.ic_launcher).setCustomContentView(views)
				.setOngoing(isPlaying());
		notificationManager.notify(1, builder.build());
	}

	private PendingIntent controlIntent(String action) {
		// All three share request code 0 but differ in action, so each gets its own PendingIntent;
		// a mutability flag is required from Android 12 on.
		return PendingIntent.getBroadcast(this, 0, new Intent(action),
				PendingIntent.FLAG_IMMUTABLE);
	}

	/** The MediaPlayer with the listeners of this package. */
	public class PlayerCore {
		final MusicService service = MusicService.this;
		final Handler handler = playbackHandler;
		boolean initialized;
		/**
		 * One MediaPlayer per PlayerCore, reset between songs rather than recreated; it is
		 * unusable after the release in onDestroy.
		 */
		MediaPlayer mediaPlayer = new MediaPlayer();
		private int bufferPercent;

		PlayerCore() {
			// Keeps the CPU awake while playing; needs the WAKE_LOCK permission.
			mediaPlayer.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
		}

		/** Starts preparing the stream; PreparedListener plays it when ready. */
		void setDataSource(String path) {
			try {
				// setDataSource is only allowed in the idle state, which reset returns to.
				mediaPlayer.reset();
				bufferPercent = 0;
				mediaPlayer.setOnPreparedListener(new PreparedListener(this));
				mediaPlayer.setOnCompletionListener(new CompletionListener(this));
				mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
				mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepareAsync();
				// initialized means a source is set, not that it is prepared; prepareAsync returns
				// at once.
				initialized = true;
			} catch (Exception e) {
				// After a failure hasDataSource is false, so the next reloadSong is not deferred.
				initialized = false;
				service.broadcastAction("com.dorrorel.uycnr.error");
			}
		}

		boolean hasDataSource() {
			return initialized;
		}

		/** Drops the loaded song. */
		void restore() {
			mediaPlayer.reset();
			initialized = false;
		}

		void start() {
			mediaPlayer.start();
		}

		long duration() {
			// May be -1 when the stream reports no duration, as live streams can.
			return mediaPlayer.getDuration();
		}

		long position() {
			return mediaPlayer.getCurrentPosition();
		}

		void setVolume(float volume) {
			mediaPlayer.setVolume(volume, volume);
		}

		void setBufferPercent(int percent) {
			bufferPercent = percent;
		}

		public int getBufferPercent() {
			return bufferPercent;
		}
	}
}
