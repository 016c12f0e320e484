/*
 * Holds the process-wide state of the app. This includes the static instance reached through
 * getInstance, the shared DbUtils, the bound MusicService, the ad helper, and the NetWord and
 * InfoPopNews data. onCreate stores the instance, records whether this is the first run,
 * configures the image loader, opens the database, and starts a thread that requests the
 * language-specific NetWord data. Other work runs on plain threads and daemon Timers and reports
 * back through handler messages: downloading the text behind NetWord's URL, fetching JSON, and
 * timed radio updates.
 */
package com.dorrorel.uycnr;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.CToast;
import com.dorrorel.tool.DeviceInfo;
import com.dorrorel.tool.LocaleUtil;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.tool.RequestParams;
import com.dorrorel.uycnr.ad.AdHelper;
import com.dorrorel.uycnr.item.InfoPopNews;
import com.dorrorel.uycnr.item.NetWord;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class UyCNRApplication extends Application {
	/**
	 * Broadcast action string; it is not used in this class.
	 */
	public final static String EXIT_ACTION = "com.dorrorel.unicommusic.exit";
	private static UyCNRApplication instance;
	/**
	 * Computed once when the class loads, from the Build.VERSION.SDK string.
	 */
	public final static int SDK_VERSION = getSdkVersion();

	// Message Handler
	Handler handler = new AppMessageHandler(this);

	// if is an update process
	private boolean updating;

	/**
	 * Never assigned in this class; getAdHelper returns null until other code sets it.
	 */
	AdHelper adHelper;

    DbUtils dbUtils;


	// MusicService to control playback.
	private MusicService musicService;
	NetWord netWord;
	private NetWord savedNetWord;
	/**
	 * One connection object serves both binding and unbinding the music service.
	 */
	private ServiceConnection serviceConnection = new MusicServiceConnection(this);

	/**
	 * Runs NetWordDownloadTask on a new plain thread, so every call starts another thread.
	 */
	public void fetchNetWordInBackground() {
		new Thread(new NetWordDownloadTask(this)).start();
	}

	/**
	 * Reads the whole body at netWord's URL and stores it back into netWord as its url, then posts
	 * message 3 to handler. netWord must already be set, or the first line throws
	 * NullPointerException, which is not caught here.
	 */
	final void downloadNetWord() {
		String urlStr = netWord.getUrl();
		LogUtils.debug("urlStr--"+urlStr);

		try {

			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			// Both timeouts are 60,000 ms (1000 * 60), so a stalled server can hold this thread
			// for up to a minute per phase.
			conn.setConnectTimeout(1000 * 60);
			conn.setReadTimeout(1000 * 60);

			InputStream is = conn.getInputStream();
			BufferedReader bReader = new BufferedReader(
					new InputStreamReader(is)); // 如果服务器返回是某种特定编码，就要加上对应的编码
			StringBuffer retData = new StringBuffer();
			String line = new String();
			// readLine drops line breaks, so the lines are joined with no separator between them.
			while ((line = bReader.readLine()) != null) {
				retData.append(line);
			}
			bReader.close();
			conn.disconnect();
			String allString = retData.toString();
			LogUtils.debug(allString + "allString-------");
			netWord.setUrl(allString);
			// Message 3 is sent only on success; on an exception nothing is posted and netWord
			// keeps its old url.
			handler.obtainMessage(3).sendToTarget();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			LogUtils.debug(e.toString() + "cuowu   ---");
		} catch (IOException e2) {
			e2.printStackTrace();
			LogUtils.debug(e2.toString() + "cuowu 4444  ---");
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is set first so that code called during start-up can already use
		// getInstance.
		setInstance(this);
		checkFirstRun();

		initImageLoader(this);

        dbUtils = DbUtils.create(this);

		// The network request starts last, after the database and image loader are ready.
		startBackgroundInit();
	}

    public DbUtils getDbUtils() {
        return dbUtils;
    }

    public void setDbUtils(DbUtils dbUtils) {
        this.dbUtils = dbUtils;
    }

	public void startBackgroundInit() {
		new Thread(new LanguageDataRequestTask(this)).start();
	}

	/**
	 * Runs on the thread from startBackgroundInit; HttpUtils.send delivers the reply to
	 * NetWordCallback.
	 */
	final void requestLanguageData() {
		HttpUtils http = new HttpUtils();
		Configuration config = getResources().getConfiguration();
		Locale locale = config.locale;
		String lan = locale.getLanguage(); // 当前语言
		//设置语言标记
		int langIndex =3;
		if (lan.equals("ug")) {
			langIndex=1;
		} else if (lan.equals("kz")) {
			langIndex=2;
		}
		http.send(HttpRequest.HttpMethod.GET, ApiUrls.getNetWordUrl(langIndex),
				new NetWordCallback(this));
	}


	/**
	 * Applies the saved language ("data"/"lang", the string id of the choice) to the app's
	 * resources, with the locales of SplashActivity.selectLanguage; no choice leaves it as it is.
	 */
	public void applyLanguage() {
		String language, country;
		switch (PreferenceUtil.getInt(this, "data", "lang")) {
		case R.string.uey:
			language = "ug";
			country = "CN";
			break;
		case R.string.uly:
			language = "kz";
			country = "CN";
			break;
		case R.string.usy:
			language = "kz";
			country = "TR";
			break;
		case R.string.key:
			language = "ug";
			country = "KZ";
			break;
		case R.string.ksy:
			language = "kz";
			country = "KZ";
			break;
		default:
			return;
		}
		Locale locale = new Locale(language, country);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// The configuration is replaced with one holding only the locale. The change applies to
		// resources loaded afterwards.
		getResources().updateConfiguration(config, null);
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public boolean isUpdating() {
		return updating;
	}

	public AdHelper getAdHelper() {
		return adHelper;
	}

	/**
	 * The connection object serviceConnection is reused, so unbindMusicService must get the same
	 * one that was bound here.
	 */
	public void bindMusicService(){
		Intent service = new Intent(this, MusicService.class);
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private static int getSdkVersion() {
		int version = 0;
		try {
			// If the string is not a number, version stays 0.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}

	boolean firstRun;

	public boolean isFirstRun() {
		return firstRun;
	}

	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		//
		// ImageLoaderConfiguration.createDefault(this); method.
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
		// Sizes in bytes: 2097152 is 2 MB for the memory cache and 52428800 is 50 MB for the disk
		// cache; 10000 is the disk cache file count.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3).threadPriority(4)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2097152))
				.memoryCacheSize(2097152)
				.memoryCacheSizePercentage(13)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.diskCacheSize(52428800)
				.diskCacheFileCount(10000)
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false))
				.defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple()).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	// 验证是否是第一次运行
	public boolean checkFirstRun() {

		SharedPreferences preferences = getSharedPreferences("share",
				MODE_PRIVATE);

		boolean first = preferences.getBoolean("isFirstRun", true);

		SharedPreferences.Editor editor = preferences.edit();
		if (first) {
			firstRun = true;

			editor.putBoolean("isFirstRun", false);
			// commit writes synchronously, so the flag is on disk before onCreate goes on.
			editor.commit();
		} else {
			firstRun = false;
		}

		return first;
	}

	public static UyCNRApplication getInstance() {
		return instance;
	}

	public static void setInstance(UyCNRApplication instance) {
		UyCNRApplication.instance = instance;
	}

	/**
	 * Changes and returns the same params object. If a step throws, the params added before it
	 * stay and the rest are skipped.
	 */
	public RequestParams addCommonParams(RequestParams params) {

		try {
			// The lang query parameter is "0" for Chinese and "1" for anything else.
			if (LocaleUtil.isChineseLanguage(this)) {
				params.addQueryParam("lang", "0");// 汉字
			} else {//维文
				params.addQueryParam("lang", "1");
			}
			params.addBodyParam("appverCode", DeviceInfo.getVersionCode(this));// 版本号
			params.addBodyParam("DeviceId", DeviceInfo.getDeviceId(this));

			params.addBodyParam("OSName", DeviceInfo.getOsName());
			params.addBodyParam("OSVersion", DeviceInfo.getOsVersion());

			params.addBodyParam("SimSerial", DeviceInfo.getSimSerial(this));
			params.addBodyParam("appid", "3");
			params.addBodyParam("packagename", "com.dorrorel.uycnr");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public MusicService getMusicService() {
		return musicService;
	}

	public void setMusicService(MusicService musicService) {
		this.musicService = musicService;
	}

	public void unbindMusicService(){
		unbindService(serviceConnection);
	}

	private CToast toast;

	/**
	 * The locale branches are empty; the URL comes only from ApiUrls.getJsonUrl(context), and the
	 * download runs on a new thread.
	 */
	public void fetchJsonData(Context context){
		Configuration config = getResources().getConfiguration();
		Locale locale = config.locale;
		String lan = locale.getLanguage(); // 当前语言
		String country = locale.getCountry();

		if (lan.equals("ug") && country.equals("CN")) {

		} else if (lan.equals("kz") && country.equals("CN")) {
		} else if (lan.equals("kz") && country.equals("TR")) {
		}
		String urlString = ApiUrls.getJsonUrl(context);
		LogUtils.info("JsonUrl is>>>"+urlString);
		new Thread(new UrlFetchRunnable(this, urlString)).start();
	}

	InfoPopNews infoPopNews;



	private Timer scheduleTimer;
	Timer periodicTimer;

	/**
	 * Resets updating, then schedules one RadioUpdateTimerTask. Timer.schedule(task, long) treats
	 * serverDate.getTime(), which equals time, as a delay in ms. For example, time = 5000 runs the
	 * task about 5 seconds later, and a negative time throws IllegalArgumentException.
	 */
	public void scheduleUpdate(long time){
		updating = false;
		LogUtils.info("根据服务器时间和直播时间执行更新操作"+time);

		Date serverDate = formatTime("HH:mm:ss", time);
		// A daemon timer does not keep the process alive.
		scheduleTimer = new Timer(true);
		scheduleTimer.schedule(new RadioUpdateTimerTask(this), serverDate.getTime());
	}

	private void startPeriodicTimer(){
		// 每秒钟执行一次
		periodicTimer = new Timer(true);
		// RadioRefreshTimerTask first runs after 1000 ms, then every 1000 ms.
		periodicTimer.schedule(new RadioRefreshTimerTask(this), 1000, 1000);
	}

	/**
	 * formatStr only builds an unused formatter; the result is just new Date(time).
	 */
	private Date formatTime(String formatStr, Long time){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
		Date serverDate = new Date(time);
		LogUtils.info(serverDate.getMinutes()+"分" + serverDate.getSeconds()+"秒");
		return serverDate;
	}
}
