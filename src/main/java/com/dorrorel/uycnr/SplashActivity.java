/*
 * Shows a splash screen while it binds the music service and requests start page data through
 * StartPageCallback. On first launch, judged by the "splash" flag in the SplashActivity
 * preferences, a saved choice among three of the languages is applied at once and the flag
 * cleared. Any other saved value leaves the language buttons on screen for selectLanguage. On
 * later launches those buttons are hidden and a SplashDelayTask runs after 3000 ms. selectLanguage
 * stores the choice, applies the locale and starts MainActivity.
 */
package com.dorrorel.uycnr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.item.StartPageJson;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;
import java.util.Timer;

/**
 * 闪屏页
 */
public class SplashActivity extends Activity {
	public static final String PACKAGE = "com.dorrorel.uycnr";
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ImageView splashImage;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	StartPageJson startPage;
	private MusicService musicService;
	private UyCNRApplication app;
	String startPageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		LogUtils.log("SplashActivity is started");
		app = UyCNRApplication.getInstance();
		app.bindMusicService();
		imageLoader = ImageLoader.getInstance();
		splashImage = (ImageView) findViewById(R.id.splash_image);
		// The cover drawable is used for an empty URI, while loading and on failure; images are
		// cached in memory and on disk and fade in over 0 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).showImageForEmptyUri(R.drawable.tmp_cover)
				.showImageOnLoading(R.drawable.tmp_cover).showImageOnFail(R.drawable.tmp_cover)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0)).build();
		loadStartPage();
		// The flag defaults to true, so a fresh install takes this branch.
		if (shouldShowSplash()) {
			int language = PreferenceUtil.getInt(this,
					"data", "lang");
			switch (language) {
			case R.string.key:
				break;
			case R.string.ksy:
				break;
			case R.string.uey:
				// commit writes the cleared flag at once, before selectLanguage finishes this
				// activity.
				prefsEditor.putBoolean("splash", false);
				prefsEditor.commit();
				selectLanguage(findViewById(R.id.btn_uey));
				break;
			case R.string.uly:
				prefsEditor.putBoolean("splash", false);
				prefsEditor.commit();
				selectLanguage(findViewById(R.id.btn_uly));
				break;
			case R.string.usy:
				prefsEditor.putBoolean("splash", false);
				prefsEditor.commit();
				selectLanguage(findViewById(R.id.btn_usy));
				break;

			default:
				break;
			}

		} else {
			LogUtils.log("dengdai 3miao");
			findViewById(R.id.btn_uey).setVisibility(View.GONE);
			findViewById(R.id.btn_uly).setVisibility(View.GONE);
			findViewById(R.id.btn_usy).setVisibility(View.GONE);
			// A daemon Timer, so its thread does not keep the process alive while the 3000 ms
			// delay runs.
			Timer timer = new Timer(true);
			timer.schedule(new SplashDelayTask(this), 3000);
		}
	}

	/**
	 * description: 是否显示splash，依据是否为软件第一运行
	 */
	private boolean shouldShowSplash() {
		// Also sets prefs and prefsEditor, which the first-launch branch of onCreate writes
		// through, so this must run before them.
		prefs = getSharedPreferences("SplashActivity",
				MODE_PRIVATE);
		boolean isSplash = prefs.getBoolean("splash", true);
		prefsEditor = prefs.edit();
		return isSplash;
	}

	/**
	 * description: 请求启动页数据。
	 */
	private void loadStartPage() {
		String url = ApiUrls.getAllUrl();
		LogUtils.log("allUrl:"+url);
		com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
		http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url,
				new StartPageCallback(this));
	}

	/**
	 * description: 选择其中的一项语言
	 */
	public void selectLanguage(View v) {
		String language = null;
		String country = null;
		// Each button id saves its string resource id under "data"/"lang" and picks a language and
		// country pair; an unknown id leaves both null.
		switch (v.getId()) {
		case R.id.btn_uey:
			PreferenceUtil.putInt(this, "data",
					"lang", R.string.uey);
			language = "ug";
			country = "cn";
			break;
		case R.id.btn_uly:
			PreferenceUtil.putInt(this, "data",
					"lang", R.string.uly);
			language = "kz";
			country = "CN";
			break;
		case R.id.btn_usy:
			PreferenceUtil.putInt(this, "data",
					"lang", R.string.usy);
			language = "kz";
			country = "TR";
			break;
		case R.id.btn_key:
			PreferenceUtil.putInt(this, "data",
					"lang", R.string.key);
			language = "ug";
			country = "kz";
			break;
		case R.id.btn_ksy:
			PreferenceUtil.putInt(this, "data",
					"lang", R.string.ksy);
			language = "kz";
			country = "kz";
			break;
		default:
			break;
		}
		// Changes the resources of this activity's base context before MainActivity starts.
		applyLocale(language, country); // 应用语言
		// 应用到MainActivity上
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, MainActivity.class);
		// Unlike SelectLangActivity, no CLEAR_TOP flag is set here; newLang is still passed as
		// true.
		intent.putExtra("newLang", true);
		startActivity(intent);
		finish();
	}

	/**
	 * description: 应用语言类型。
	 */
	private void applyLocale(String language, String country) {
		Locale locale = new Locale(language, country);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);
	}

	Handler handler = new SplashHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
