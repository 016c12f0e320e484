/*
 * Shows the live radio screen: it fetches today's live list over HTTP, turns each live item into a
 * Song and gives only the item now on air to the shared MusicService. A wheel lists the
 * programmes, and a confirm dialog can hold back auto-play on mobile data. The first onCreateView
 * inflates and wires the layout once and starts the first request; later calls reuse the same root
 * view. A broadcast receiver, registered in onCreate and unregistered in onDestroy, passes the
 * music service's play, progress, buffering and error events and connectivity changes into the
 * views. A single timer can fire one refresh task when the next programme is due.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.tool.StringUtils;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.uycnr.item.LiveItem;
import com.dorrorel.uycnr.item.LiveList;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.uycnr.adapter.LiveListAdapter;
import com.dorrorel.view.TopView;
import com.dorrorel.view.TopViewListener;
import com.dorrorel.view.UyTextView;
import com.dorrorel.view.WheelView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广播电台模块的fragment，界面在布局文件fragment_radio.xml中
 */
public class RadioFragment extends FatherFragment {

	public static final String RADIO_KEY_PREFIX = "com.dorrorel.uycnr.radioragment";
	/**
	 * Preference key built by appending ".lang" to RADIO_KEY_PREFIX.
	 */
	public static final String LANG_KEY = RADIO_KEY_PREFIX + ".lang";
	private View rootView;
	private SeekBar audioSeekBar;
	private SeekBar progressSeekBar;
	private UyTextView currentTimeText;
	private UyTextView totalTimeText;

	private ImageView wifiIcon;
	private ImageView networkIcon;
	private ErrorView errorView;
	private View contentView;

	WheelView typeWheel;
	ImageView favButton;
	DbUtils db;

	int networkType;
	/**
	 * isWifi comes from the "isWifi" preference, default true, and when true setupLiveList asks
	 * for confirmation on mobile networks before playing; autoPlay comes from "isAutomatic", also
	 * default true.
	 */
	boolean isWifi, autoPlay;
	private boolean isFirstLoad;
	/**
	 * Points at the application's music service like musicService below, but is fetched again in
	 * onCreateView and onResume, while musicService is set only in onAttach.
	 */
	private MusicService musicPlayer;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * One Song per live item, in the same order as liveList's items, so an index into one is valid
	 * for the other.
	 */
	ArrayList<Song> songs;

	LiveList liveList;
	private MainActivity mainActivity;

	/**
	 * Index of the item whose status is 2 (on air), set by setupLiveList; it stays 0 when no item
	 * has that status. The play methods and computeRefreshDelay index with it.
	 */
	int currentIndex;

	Context context;
	float dragOffsetX = 0, dragOffsetY = 0;

	private int lastSeekPosition = 0;

	Handler handler = new RadioHandler(this);

	Timer timer;

	/**
	 * One task instance for the fragment's lifetime; a TimerTask can be scheduled only once, which
	 * scheduleTimer keeps by scheduling only when no timer exists yet.
	 */
	private TimerTask refreshTask = new LiveStatusRefreshTask(this);

	private View.OnKeyListener volumeKeyListener = new VolumeKeyListener(this);

	private SeekBar.OnSeekBarChangeListener progressChangeListener = new ProgressChangeListener(
			this);

	private SeekBar.OnSeekBarChangeListener audioChangeListener = new AudioChangeListener(
			this);

	MusicService musicService;

	private ProgressBar playProgressBar;

	/**
	 * 播放按钮的监听
	 */
	private View.OnClickListener playClickListener = new PlayPauseClickListener(
			this);

	private ImageView playButton;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
	 * whole life of the fragment, not just while it is visible.
	 */
	private MusicChangeReceiver musicChangeReceiver = new MusicChangeReceiver();

	/**
	 * 刷新直播信息的方法
	 */
	private void refreshLiveStatus() {
		// Leaves the list untouched as soon as any item already has status 2. Otherwise it marks
		// the item at index 1 with status 1, which needs at least two items, and hands the list
		// back to the adapter so the wheel redraws.
		for (int i = 0; i < liveList.getLiveItems().size(); i++) {
			// 如果当前正在直播
			if (liveList.getLiveItems().get(i).getStatus() == 2) {
				return;
			}
		}
		// 否则，将index=1的设置为正在直播
		liveList.getLiveItems().get(1).setStatus(1);
		liveAdapter.setLiveList(liveList);
		LogUtils.log("刷新数据:" + liveList.getLiveItems().get(1).getStatus());
	}

	LiveListAdapter liveAdapter;

	int retryCount = 0;

	/**
	 * Any failure while computing the delay is logged and swallowed, and then no refresh is
	 * scheduled: for example when the live item is the last one, so currentIndex + 1 has no start
	 * time, or when the start time does not parse.
	 */
	final void startRefresh() {
		try {
			computeRefreshDelay();
		} catch (Exception e) {
			LogUtils.log("setRefreshTime运行时出错了:" + e.toString());
		}
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		// The host must be a MainActivity, or the cast on the next line throws ClassCastException.
		this.context = activity;
		mainActivity = (MainActivity) activity;
		mainActivity.setDrawerActive(true);
		MainActivity.setSharedFlag(true);

		musicService = UyCNRApplication.getInstance().getMusicService();
	}

	public static RadioFragment newInstance(String text) {
		// Stores the given text in the arguments bundle under a fixed key.
		RadioFragment f = new RadioFragment();
		Bundle args = new Bundle();
		args.putString("net.simonvt.menudrawer.samples.SampleFragment.text",
				text);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		db = DbUtils.create(context);
		musicPlayer = UyCNRApplication.getInstance().getMusicService();
		prefs = getActivity().getSharedPreferences("Radio",
				Context.MODE_PRIVATE);

		// 电台播放是否自动播放，根据设置
		autoPlay = prefs.getBoolean("isAutomatic", true);
		// The inflated view is kept in a field across calls, so the layout, the listeners and the
		// first network request are set up only on the first call; later calls just set
		// isFirstLoad to false and reuse the view.
		if (rootView == null) {
			LogUtils.log("isFirst");
			isFirstLoad = true;
			rootView = inflater.inflate(R.layout.fragment_radio, container,
					false);

			// 头部图片标注
			TopView topv = (TopView) rootView.findViewById(R.id.radio_topview);
			// The host activity must also implement TopViewListener.
			topv.setListener((TopViewListener) getActivity());

			rootView.findViewById(R.id.img_down).setOnClickListener(
					new ShareClickListener(this));

			progressSeekBar = (SeekBar) rootView
					.findViewById(R.id.media_progress);
			progressSeekBar.setOnSeekBarChangeListener(progressChangeListener);
			currentTimeText = (UyTextView) rootView
					.findViewById(R.id.txt_currenttime);
			totalTimeText = (UyTextView) rootView.findViewById(R.id.txt_alltime);

			audioSeekBar = (SeekBar) rootView.findViewById(R.id.aodio_progress);
			audioSeekBar.setOnSeekBarChangeListener(audioChangeListener);

			// 电台文字上的网络
			networkIcon = (ImageView) rootView.findViewById(R.id.network);
			wifiIcon = (ImageView) rootView.findViewById(R.id.wifi);
			errorView = (ErrorView) rootView.findViewById(R.id.error_view);
			errorView.setOnRetryListener(new RetryListener() {
				@Override
				public void onRetry() {
					lazyLoad();
				}
			});

			// 主容器
			contentView = rootView.findViewById(R.id.radio_content);

			// 更新界面上的网路图片和文字上的网络类型
			updateNetworkIcons();

			// 播放按钮
			playButton = (ImageView) rootView.findViewById(R.id.paly_btn);
			playProgressBar = (ProgressBar) rootView
					.findViewById(R.id.paly_progressbar);
			playButton.setOnClickListener(playClickListener);
			// 喜欢按钮
			favButton = (ImageView) rootView.findViewById(R.id.img_fav);
			favButton.setOnClickListener(new FavoriteToggleClickListener(this));

			// The root must be focusable in touch mode and hold focus, or the key listener would
			// not receive the volume key presses.
			rootView.setFocusableInTouchMode(true);
			rootView.requestFocus();
			rootView.setOnKeyListener(volumeKeyListener);

			lazyLoad();

			com.lidroid.xutils.util.LogUtils.d("user -----rootView  null");
		} else {
			isFirstLoad = false;
		}

		// A reused root view may still be attached to the previous container, and adding a view
		// that already has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Runs on every call, not only the first, so the volume bar matches the system volume each
		// time the view is shown again.
		initVolumeBar();

		return rootView;
	}

	/** 更新喜欢的按钮的图片 */
	final void updateFavIcon() {
		try {
			Song song = UyCNRApplication.getInstance().getMusicService()
					.getCurrentSong();
			// Looks for a favourite row whose "mid" equals the current song's id and whose type is
			// the music type. With no current song, song.getId() throws inside the try, the trace
			// is printed and the icon stays as it was.
			FavItem favItem = db.findFirst(com.lidroid.xutils.db.sqlite.Selector
					.from(FavItem.class).where("mid", "=", song.getId())
					.and("type", "=", FavoriteFragment.TYPE_MUSIC));
			if (favItem != null) {
				favButton.setImageResource(R.drawable.fragment_radio_fav_normal_choose);
			} else {
				favButton.setImageResource(R.drawable.fragment_radio_fav);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 监听广播 */
		IntentFilter filter = new IntentFilter();
		// Seven actions in all; the receiver's if-chain handles each of them.
		filter.addAction("com.dorrorel.uycnr.music_change");
		filter.addAction("com.dorrorel.uycnr.error");
		filter.addAction("com.dorrorel.uycnr.music_proggress_changed");
		filter.addAction("com.dorrorel.uycnr.chache_changed");
		filter.addAction("com.dorrorel.uycnr.begin_prepare");
		filter.addAction("com.dorrorel.uycnr.btn.play.pasueclicked");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(musicChangeReceiver, filter);
	}

	void setupLiveList(LiveList lives) {
		// 直播列表

		typeWheel = (WheelView) rootView.findViewById(R.id.type);
		// Must run after onCreateView, since it looks up the wheel in rootView.
		liveAdapter = new LiveListAdapter(getActivity(), lives.getLiveItems());
		typeWheel.setViewAdapter(liveAdapter);

		typeWheel.addChangingListener(new WheelChangeListener(this));
		typeWheel.addScrollingListener(new WheelScrollListener(this));

		// 设置歌曲列表，加入到播放器
		songs = new ArrayList<Song>();
		List<LiveItem> liveItems = lives.getLiveItems();

		final int SIZE = liveItems.size();
		int language = ApiUrls.getLanguageType(context);

		currentIndex = 0;

		// Worked example: statuses [1, 2, 0] give currentIndex 1, and song 1's play URL is
		// replaced by the list-wide live URL. If several items have status 2, the last one wins;
		// if none do, index 0 is used. Language types other than 1, 2 or 3 leave the song's date
		// unset.
		for (int i = 0; i < SIZE; i++) {
			Song song = new Song();
			LiveItem item = liveItems.get(i);
			song.setId(item.getId());
			song.setName(item.getName());
			song.setPlayUrl(item.getUrl());
			if (language == 1) {
				song.setDate(StringUtils.formatUyghurDate(lives.getTime()));
			} else if (language == 2) {
				song.setDate(StringUtils.formatLatinUyghurDate(lives.getTime()));
				Log.e("Date=", song.getDate());
			} else if (language == 3) {
				song.setDate(StringUtils.formatCyrillicDate(lives.getTime()));
			}
			song.setDay(StringUtils.formatCompactDate(lives.getTime()));
			song.setLive(true);
			song.setStatus(item.getStatus());
			song.setDuration(item.getDuration());

			// 当前正在直播的item
			if (2 == item.getStatus()) {
				typeWheel.setCurrentItem(i);
				com.lidroid.xutils.util.LogUtils.i("setCurrentItem  " + i);
				song.setPlayUrl(lives.getLiveUrl());
				currentIndex = i;
			}
			songs.add(song);
		}

		// 将当前有直播地址的song加入到播放器中
		ArrayList<Song> list = new ArrayList<Song>();
		// Only the on-air song is given to the player, so the player's list always holds exactly
		// one song. An empty live list makes songs.get(0) throw IndexOutOfBoundsException.
		list.add(songs.get(currentIndex));
		musicPlayer.setPlayList(list);

		// 设置界面显示，播放当前正在直播的歌曲

		isWifi = prefs.getBoolean("isWifi", true);
		LogUtils.log("canPlay is:>" + this.autoPlay);
		editor = prefs.edit();
		int networkState = NetworkUtil.getNetworkType(context);

		// With the wifi-only preference on, network types 2 and 3 show the confirm dialog, at most
		// once while wifiDialog is still null, and do not auto-play. Any other type follows the
		// autoPlay setting.
		if (isWifi) {
			// 当前网络不是wifi时弹出确认对话框
			if (networkState == 2 || networkState == 3) {
				if (wifiDialog == null) {
					showWifiDialog();
				}
			} else {
				if (this.autoPlay) {
					playLiveIfReady();
				}
			}
		} else {// 当前设置是非wifi
			LogUtils.log("newWorkType==wifi");
			if (this.autoPlay) {
				playLiveIfReady();
			}
		}

	}

	/**
	 * When nothing is playing, it starts the on-air song only if the player already holds a live
	 * current song. When something is playing, it always restarts with the on-air song. A null
	 * current song throws inside the try and is only printed.
	 */
	final void playLiveIfReady() {
		try {
			if (!musicService.isPlaying()) {
				if (musicService.getPlayList().size() > 0
						&& musicService.getCurrentSong().isLive()) {
					ArrayList<Song> list = new ArrayList<Song>();
					list.add(songs.get(currentIndex));
					LogUtils.log("canPlay is2:>>" + autoPlay);
					musicService.playSongs(list, 0);
				}
			} else {
				ArrayList<Song> list = new ArrayList<Song>();
				list.add(songs.get(currentIndex));
				musicService.playSongs(list, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void lazyLoad() {

		com.lidroid.xutils.util.LogUtils.d("lazyLoad start");
		// Maps the locale to the request's language code: ug-CN gives "1", kz-CN gives "2", kz-TR
		// gives "3", and anything else gives "-1". The response is handled by LiveListCallback.
		String lang = context.getResources().getConfiguration().locale
				.getLanguage();
		String country = context.getResources().getConfiguration().locale
				.getCountry();
		String language = "-1";
		if ("ug".equals(lang) && "CN".equals(country)) {
			// 维语
			language = "1";
		} else if (lang.equals("kz") && country.equals("CN")) {
			language = "2";
		} else if (lang.equals("kz") && country.equals("TR")) {
			language = "3";
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(ApiUrls.getRequestMethod(), ApiUrls.getLiveListUrl(language),
				new LiveListCallback(this));
	}

	/**
	 * Same locale mapping and request as lazyLoad, but it reads the locale from the given context
	 * instead of the field, and it hands the response to LiveStatusCallback.
	 */
	void lazyLoadWithContext(Context context) {
		com.lidroid.xutils.util.LogUtils.d("lazyLoad start");
		String lang = context.getResources().getConfiguration().locale
				.getLanguage();
		String country = context.getResources().getConfiguration().locale
				.getCountry();
		String language = "-1";
		if ("ug".equals(lang) && "CN".equals(country)) {
			// 维语
			language = "1";
		} else if (lang.equals("kz") && country.equals("CN")) {
			language = "2";
		} else if (lang.equals("kz") && country.equals("TR")) {
			language = "3";
		}
		HttpUtils http = new HttpUtils();
		http.send(ApiUrls.getRequestMethod(), ApiUrls.getLiveListUrl(language),
				new LiveStatusCallback(this));
	}

	final void showError() {
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	final void showContent() {
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Empties the programme's progress and times before a new live list is parsed in.
	 */
	final void clearLiveViews() {
		progressSeekBar.setProgress(0);
		progressSeekBar.setSecondaryProgress(0);
		currentTimeText.setText("");
		totalTimeText.setText("");
	}

	/**
	 * The live list could not be read: the error view takes the content's place.
	 */
	final void onLiveListError() {
		showError();
		errorView.showError();
	}

	int lastVolume = 0;

	/**
	 * Type 0 shows the error view in its no-connection state and disables both icons; type 1
	 * enables only the wifi icon; any other value enables only the mobile-network icon and shows
	 * the content. It runs on the first view setup and on each connectivity broadcast.
	 */
	private void updateNetworkIcons() {
		networkType = NetworkUtil.getNetworkType(getActivity());

		if (networkType == 0) {
			showError();
			// 没数据了
			errorView.showNoConnection();
			wifiIcon.setImageResource(R.drawable.wifi_disable);
			networkIcon.setImageResource(R.drawable.network_disable);
		} else if (1 == networkType) {
			showContent();
			wifiIcon.setImageResource(R.drawable.wifi_enable);
			networkIcon.setImageResource(R.drawable.network_disable);
		} else {
			showContent();
			wifiIcon.setImageResource(R.drawable.wifi_disable);
			networkIcon.setImageResource(R.drawable.network_enable);
		}
	}

	/**
	 * The bar's range is the music stream's own volume steps, so one bar unit equals one system
	 * volume step: with a maximum of 15 and a current volume of 7, the bar shows 7 of 15.
	 */
	protected void initVolumeBar() {
		// 音量控制,初始化定义
		int max;
		int current;
		// 获取手机当前的音量
		AudioManager mAudioManager = (AudioManager) getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 设置最大音量
		audioSeekBar.setMax(max);
		// 设置当前音量
		audioSeekBar.setProgress(current);
	}

	/**
	 * 跟着歌曲改变播放状态
	 */
	private void updatePlayButton() {
		// The play button shows the stop image only while a live song is playing; the adapter then
		// shows the live or replay state depending on whether the song has status 2. With no
		// current song yet, the button shows play.
		if (musicPlayer.getCurrentSong() != null && musicPlayer.getCurrentSong().isLive()) {
			if (UyCNRApplication.getInstance().getMusicService().isPlaying()) {
				playButton.setImageResource(R.drawable.fragment_radio_stop_btn);
				if (UyCNRApplication.getInstance().getMusicService()
						.getCurrentSong().getStatus() == 2) {
					// 当前正在直播
					liveAdapter.showLiveState();
				} else {
					liveAdapter.showReplayState();
				}
			} else {
				playButton.setImageResource(R.drawable.fragment_radio_play_btn);
			}
		} else {
			playButton.setImageResource(R.drawable.fragment_radio_play_btn);
		}

	}

	/**
	 * called when buffering state has changed
	 */
	public void updateBufferingIndicator() {
		try {
			boolean prepared = UyCNRApplication.getInstance()
					.getMusicService().isPrepared();

			if (prepared) {
				playProgressBar.setVisibility(View.GONE);
			} else {
				playProgressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * called when playing state has changed
	 */
	public void refreshPlayState() {
		updatePlayButton();
		updateFavIcon();
	}

	/**
	 * called when the current position of the audio is changed
	 */
	public void updateProgress() {
		// Example: a position of 65000 ms sets the bar to 65000 and passes 65 seconds to
		// formatDuration. Exceptions are swallowed, so the bar and times keep their last values if
		// the player cannot answer.
		try {
			// Duration and position are cast to int for the seek bar and divided by 1000 for the
			// text, so formatDuration receives seconds.
			progressSeekBar.setMax((int) musicPlayer.getDuration());
			progressSeekBar.setProgress((int) musicPlayer.getCurrentPosition());

			currentTimeText.setText(NetworkUtil.formatDuration(getActivity(),
					musicPlayer.getCurrentPosition() / 1000) + "");
			totalTimeText.setText(NetworkUtil.formatDuration(getActivity(),
					musicPlayer.getDuration() / 1000) + "");

		} catch (Exception e) {

		}
	}

	/** 是否采用非wifi模式的对话框 */
	ConfirmDialog wifiDialog;

	/**
	 * Creates a new, non-cancelable dialog on each call, so the user must answer it through
	 * WifiConfirmListener. Its only caller invokes it only while wifiDialog is null.
	 */
	private void showWifiDialog() {
		LogUtils.log("m_showDialog 正在现实");
		wifiDialog = new ConfirmDialog(context,
				new WifiConfirmListener(this));

		wifiDialog.setMessageText(getResources().getString(R.string.wifimsg));
		wifiDialog.setCancelable(false);
		if (wifiDialog.isShowing()) {
			LogUtils.log("almasConfirmDialog.isShowing");
		} else {
			wifiDialog.show();
		}

	}

	/** 播放当前电台 */
	private void playCurrentSong() {
		// Replaces the player's list with just the song at currentIndex and starts it at position
		// 0; songs must already have been filled by setupLiveList.
		ArrayList<Song> list = new ArrayList<Song>();
		list.add(songs.get(currentIndex));
		musicService.playSongs(list, 0);
	}

	/**
	 * The music service is fetched again here because the view may be resumed after it changed. If
	 * no live list is loaded yet, it requests one again; errors, such as the adapter not existing
	 * yet, are ignored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		musicPlayer = UyCNRApplication.getInstance().getMusicService();

		try {

			refreshPlayState();

			if (liveList == null) {
				lazyLoad();
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; the timer is cancelled so a pending refresh does
		// not fire after the fragment is gone.
		getActivity().unregisterReceiver(musicChangeReceiver);
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Both branches of the current-song check run the same dispatch. For most actions,
	 * "constant".endsWith(action) is true when the action equals the constant or is a trailing
	 * part of it. Among the seven registered actions, each matches only its own constant.
	 */
	public class MusicChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (musicPlayer.getCurrentSong() != null) {
				if (musicPlayer.getCurrentSong().isLive()) {

					try {
						if ("com.dorrorel.uycnr.music_change".equals(intent
								.getAction())) {// 音乐改变了
							refreshPlayState();
							updateProgress();
						} else if ("com.dorrorel.uycnr.error"
								.endsWith(intent.getAction())) {
							playButton.setBackgroundResource(R.drawable.transparent);
						} else if ("com.dorrorel.uycnr.music_proggress_changed"
								.endsWith(intent.getAction())) {
							// 播放进度改变了
							updateProgress();
						} else if ("com.dorrorel.uycnr.chache_changed"
								.endsWith(intent.getAction())) {
							// 缓冲数据改变了
							// 缓冲进度
							int cachePosition = (int) (UyCNRApplication
									.getInstance().getMusicService().getDuration()
									* UyCNRApplication.getInstance()
											.getMusicService().getPlayer()
											.getBufferPercent() / 100);
							// The secondary progress is the buffered share of the duration: a
							// duration of 200000 ms at 40% buffered gives 80000.
							progressSeekBar
									.setSecondaryProgress(cachePosition);

						} else if ("com.dorrorel.uycnr.begin_prepare"
								.endsWith(intent.getAction())) {
							// 开始加载
							updateBufferingIndicator();
						} else if ("com.dorrorel.uycnr.btn.play.pasueclicked"
								.endsWith(intent.getAction())) {
							// 播放/暂停按钮被点击
							updatePlayButton();
						} else if ("android.net.conn.CONNECTIVITY_CHANGE"
								.equals(intent.getAction())) {
							updateNetworkIcons();
						}

					} catch (Exception e) {

					}
				}
			} else {
				try {
					if ("com.dorrorel.uycnr.music_change".equals(intent
							.getAction())) {// 音乐改变了
						refreshPlayState();
						updateProgress();
					} else if ("com.dorrorel.uycnr.error".endsWith(intent
							.getAction())) {
						playButton.setBackgroundResource(R.drawable.transparent);
					} else if ("com.dorrorel.uycnr.music_proggress_changed"
							.endsWith(intent.getAction())) {
						// 播放进度改变了
						updateProgress();
					} else if ("com.dorrorel.uycnr.chache_changed"
							.endsWith(intent.getAction())) {
						// 缓冲数据改变了
						// 缓冲进度
						int cachePosition = (int) (UyCNRApplication
								.getInstance().getMusicService().getDuration()
								* UyCNRApplication.getInstance()
										.getMusicService().getPlayer()
										.getBufferPercent() / 100);
						progressSeekBar.setSecondaryProgress(cachePosition);

					} else if ("com.dorrorel.uycnr.begin_prepare"
							.endsWith(intent.getAction())) {
						// 开始加载
						updateBufferingIndicator();
					} else if ("com.dorrorel.uycnr.btn.play.pasueclicked"
							.endsWith(intent.getAction())) {
						// 播放/暂停按钮被点击
						updatePlayButton();
					} else if ("android.net.conn.CONNECTIVITY_CHANGE"
							.equals(intent.getAction())) {
						updateNetworkIcons();
					}

				} catch (Exception e) {

				}
			}
		}

	}

	/**
	 * 计算刷新直播对话的延迟
	 */
	private void computeRefreshDelay() throws Exception {
		// Reads the server time from the live list in local time and the next programme's start as
		// "HH:MM:SS" followed by one trailing character, which the substring drops. It then
		// subtracts the two with borrowing. Example: 10:59:50 against 11:00:05 borrows twice
		// (seconds become 65, minutes 59, hours 10), giving a delay of 15000 ms.
		long currentTime = liveList.getTime();
		Date date = new Date(currentTime);

		// 计算当前时间
		String currentTimeStr = date.getHours() + ":" + date.getMinutes() + ":"
				+ date.getSeconds();

		String nextTimeStr = liveList.getLiveItems().get(currentIndex + 1)
				.getStart();

		int h1 = date.getHours();
		int h2 = Integer.parseInt(nextTimeStr.substring(0, 2));

		int min1 = date.getMinutes();
		int min2 = Integer.parseInt(nextTimeStr.substring(3, 5));

		int sec1 = date.getSeconds();
		int sec2 = Integer.parseInt(nextTimeStr.substring(6,
				nextTimeStr.length() - 1));

		if (sec1 > sec2) {
			min2--;
			sec2 += 60;
		}

		if (min1 > min2) {
			h2--;
			min2 += 60;
		}
		// A start time earlier than the current time, such as the next day's first programme,
		// gives a negative value here. If it stays negative after scheduleTimer adds 2 seconds,
		// Timer.schedule throws, and startRefresh logs it.
		long delay = (sec2 - sec1) * 1000 + (min2 - min1) * 1000 * 60
				+ (h2 - h1) * 1000 * 60 * 60;
		// 把毫秒延迟提交道定时器中
		scheduleTimer(delay);
	}

	/**
	 * A daemon timer, so it does not keep the process alive. The refresh fires once, 2 seconds
	 * after the computed delay; while a timer exists, later calls do nothing.
	 */
	public void scheduleTimer(long delay) {
		if (timer == null) {
			timer = new Timer(true);
			timer.schedule(refreshTask, delay + 2 * 1000);
		}

	}

	/** 将毫秒时间转换为Date，格式参数未被使用 */
	private Date parseDate(String pattern, Long time) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		date = new Date(time);
		return date;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with StatService.onResume in onResume, so the statistics service records when
		// this page stops being visible.
		StatService.onPause(this);
	}
}
