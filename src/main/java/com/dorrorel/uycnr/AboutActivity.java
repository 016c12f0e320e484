/*
 * onCreate builds four setting rows and hands their clicks to AboutSettingListener; the item
 * methods below then open AboutAppActivity, with two string resource ids as extras, or
 * OnLineHelpActivity. The update check goes out through xUtils' HttpUtils, and its reply comes
 * back through VersionCheckCallback and AboutHandler. The fields are package-private, so those
 * helper classes in this package can reach netVersionJson, appInfo and loadingDialog.
 */
package com.dorrorel.uycnr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorrorel.dialog.LoadingDialogFactory;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.UpdateApkVersion;
import com.dorrorel.uycnr.item.NetVersionJson;
import com.dorrorel.view.TopView;
import com.dtr.settingview.lib.SettingView;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen: the about and developer texts, the help page and a check for a newer version,
 * above the app's version and copyright.
 */
public class AboutActivity extends Activity {

	Handler handler = new AboutHandler(this);
	/**
	 * Built in onCreate but not shown there; its text is the update-check progress string.
	 */
	Dialog loadingDialog;
	/**
	 * The server's version record, written by VersionCheckCallback.
	 */
	NetVersionJson netVersionJson;
	UpdateApkVersion appInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		appInfo = new UpdateApkVersion(this);
		loadingDialog = LoadingDialogFactory.createLoadingDialog(this, getString(R.string.updateapkversion_progress_text));
		((TopView) findViewById(R.id.activity_about_topview)).setListener(new AboutTopListener(this));

		// Rows in the order AboutSettingListener counts them.
		List<com.dtr.settingview.lib.a.b> rows = new ArrayList<com.dtr.settingview.lib.a.b>();
		// The index of each title is the position clicks are counted by, so reordering this array
		// changes which action each row triggers.
		int[] titles = { R.string.fragment_uset_about_tv_about, R.string.fragment_uset_about_tv_developer,
				R.string.fragment_uset_about_tv_useragreement, R.string.fragment_uset_about_tv_update };
		for (int title : titles) {
			com.dtr.settingview.lib.a.a item = new com.dtr.settingview.lib.a.a();
			item.a(getString(title));
			com.dtr.settingview.lib.a.b row = new com.dtr.settingview.lib.a.b();
			row.a(item);
			row.a(new BasicItemViewH(this));
			rows.add(row);
		}
		SettingView settingView = (SettingView) findViewById(R.id.activity_about_view_01);
		settingView.setAdapter(rows);
		settingView.setOnSettingViewItemClickListener(new AboutSettingListener(this));
	}

	final void onFirstItemClick() {
		showText(R.string.fragment_uset_about_tv_about, R.string.about_app_text);
	}

	final void onSecondItemClick() {
		showText(R.string.fragment_uset_about_tv_developer, R.string.about_developer_text);
	}

	final void onThirdItemClick() {
		startActivity(new Intent(this, OnLineHelpActivity.class));
	}

	/**
	 * Passes resource ids, not strings, so the opened screen receives ints that it has to resolve
	 * itself.
	 */
	private void showText(int title, int text) {
		Intent intent = new Intent(this, AboutAppActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("text", text);
		startActivity(intent);
	}

	/**
	 * Asks the server for its version record as MainActivity.checkNetVersion does; the answer goes
	 * to AboutHandler.
	 */
	final void checkUpdate() {
		// Returns at once, since xUtils sends the request in the background. The language code
		// comes from the current locale, so it is 0 outside the three supported locales; 363 goes
		// in as the platform param.
		new HttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUrls.getVersionUrl(this, ApiUrls.getLanguageType(this), 363), new VersionCheckCallback(this));
	}
}
