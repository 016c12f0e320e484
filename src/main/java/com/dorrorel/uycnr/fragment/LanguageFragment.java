/*
 * Shows a three-row language list and marks the row whose value matches the saved "lang"
 * preference, and can switch the app locale and restart MainActivity. onCreateView builds the view
 * once and reuses it later. initViews reads the saved selection before the adapter draws any row.
 * Row clicks go to a LanguageItemClickListener that holds this fragment. The host must be a
 * MainActivity, and attaching turns its drawer off.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.view.TopView;
import com.dorrorel.view.TopViewListener;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageFragment extends FatherFragment {

	private View rootView;
	private ListView listView;
	private List<String> items;
	private boolean loaded;
	private ErrorView errorView;
	private MainActivity mainActivity;
	private Activity attachedActivity;
	DbUtils dbUtils;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Activity currentActivity;

	/**
	 * The text is stored only in the arguments bundle under the given key.
	 */
	public static LanguageFragment newInstance(String content) {
		LanguageFragment f = new LanguageFragment();
		Bundle b = new Bundle();
		b.putString("net.simonvt.menudrawer.samples.SampleFragment.text", content);
		f.setArguments(b);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		currentActivity = this.getActivity();
		// A private preferences file named "Radio" is opened and an editor is made on every
		// onCreateView call.
		prefs = getActivity().getSharedPreferences("Radio", getActivity().MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// The language type is read again on each call, even when the cached view is reused.
		languageType= ApiUrls.getLanguageType(currentActivity);
		// The layout is inflated and wired only the first time, so the list and its adapter are
		// built once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_language, group, false);
			initViews(rootView);
			com.lidroid.xutils.util.LogUtils.d("user -----rootView  null");
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned for reuse.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private com.dtr.settingview.lib.a.a primarySetting = null;
	private com.dtr.settingview.lib.a.b secondarySetting = null;
	private List<com.dtr.settingview.lib.a.b> settingItems = new ArrayList<com.dtr.settingview.lib.a.b>();
	private int languageType;

	private void initViews(View v) {
		TopView topView = (TopView) v.findViewById(R.id.fragment_language_topview);
		// The cast requires the host activity to implement TopViewListener, or it throws
		// ClassCastException.
		topView.setListener((TopViewListener) this.getActivity());

		// The saved value is a string resource id from file "data", key "lang", defaulting to
		// R.string.uey; a row gets a check only if this equals one of the adapter's value ids.
		selectedLanguage = PreferenceUtil.getInt(currentActivity, "data", "lang",
				R.string.uey);

		langListView = (ListView) v.findViewById(R.id.activity_select_lang_lv);
		LanguageAdapter adapter = new LanguageAdapter();

		langListView.setAdapter(adapter);
		langListView.setOnItemClickListener(new LanguageItemClickListener(this));
	}

	private ListView langListView;
	private int selectedLanguage;

	class LanguageAdapter extends BaseAdapter {
		/**
		 * labelIds and valueIds are parallel arrays: row i shows labelIds[i] and stands for
		 * valueIds[i], and getCount uses the three labels.
		 */
		private int[] labelIds = { R.string.lang_uey, R.string.lang_uly,
				R.string.lang_usy };
		private int[] valueIds = { R.string.uey, R.string.uly, R.string.usy };

		@Override
		public int getCount() {
			return labelIds.length;
		}

		@Override
		public Object getItem(int index) {
			return getString(labelIds[index]);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			LanguageHolder holder;
			if (view == null) {
				holder = new LanguageHolder();
				view = LayoutInflater.from(currentActivity).inflate(
						R.layout.activity_select_lang_lv_item, null);
				holder.icon = (ImageView) view
						.findViewById(R.id.activity_select_lang_list_item_img);
				holder.title = (UyTextView) view
						.findViewById(R.id.activity_select_lang_list_item_title);
				view.setTag(holder);
			} else {
				holder = (LanguageHolder) view.getTag();
			}

			holder.title.setText(getString(labelIds[index]));
			// Only the row whose value id equals the saved selection shows the icon. INVISIBLE
			// rather than GONE keeps the icon's space, so every title stays aligned.
			if (selectedLanguage == valueIds[index]) {
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.INVISIBLE);
			}

			return view;
		}
	}

	static final class LanguageHolder {
		ImageView icon;
		UyTextView title;
	}

	/**
	 * Sets the JVM default locale, then updates the base context's resources so later lookups use
	 * it, then starts MainActivity with the extra "newLang" set to true.
	 */
	final void changeLanguage(String language, String country) {
		Locale locale = new Locale(language, country);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// A null DisplayMetrics argument leaves the current metrics unchanged.
		currentActivity.getBaseContext().getResources()
				.updateConfiguration(config, null);
		Intent intent = new Intent();
		intent.setClass(currentActivity, MainActivity.class);
		// An existing MainActivity instance is brought forward and the activities above it are
		// finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("newLang", true);
		startActivity(intent);

	}

	private Handler handler = new LanguageHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a MainActivity host. Each attach turns its drawer off and sets its
		// shared flag.
		mainActivity = (MainActivity) activity;
		attachedActivity = activity;
        mainActivity.setDrawerActive(false);
        MainActivity.setSharedFlag(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// StatService page tracking is paired: onResume here, onPause below.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
