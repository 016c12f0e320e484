/*
 * Lists three languages and shows a check icon next to the one saved under the "data" preferences
 * key "lang", which defaults to R.string.uey. Row taps go to SelectLangItemClickListener, which
 * gets this activity. applyLocale sets the default Locale and updates the base context's
 * resources. It then restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and newLang set to true,
 * and finishes this screen.
 */
package com.dorrorel.uycnr;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.view.TopView;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;

import java.util.Locale;

/**
 * 选择语言
 * 
 */
public class SelectLangActivity extends BaseActivity {
	private ListView listView;
	private int selectedLang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_lang);
		TopView top = (TopView) this
				.findViewById(R.id.activity_select_lang_topview);
		top.setListener(new SelectLangTopListener(this));
		// The saved value is a string resource id, compared below against the entries of
		// langValues.
		selectedLang = PreferenceUtil.getInt(this,
				"data", "lang",
				R.string.uey);
		listView = (ListView) findViewById(R.id.activity_select_lang_lv);
		LangAdapter langAdapter = new LangAdapter();
		listView.setAdapter(langAdapter);
		listView.setOnItemClickListener(new SelectLangItemClickListener(this));
	}
	public void clickLeft(View v){
		finish();
	}
	/**
	 * description: 应用语言
	 */
	final void applyLocale(String language, String country) {
		// The new Configuration carries only the locale before it is applied to the base context's
		// resources.
		Locale locale = new Locale(language, country);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);
		Intent intent = new Intent();
		intent.setClass(SelectLangActivity.this, MainActivity.class);
		// CLEAR_TOP drops the activities above an existing MainActivity, and newLang tells
		// MainActivity the language changed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("newLang", true);
		startActivity(intent);
		finish();
	}

	/**
	 * description: 初始化text和check 的 adapter
	 * 
	 */
	class LangAdapter extends BaseAdapter {
		/**
		 * langNames and langValues are parallel arrays: row i shows langNames[i] and is checked
		 * when selectedLang equals langValues[i], so a new language needs an entry in both.
		 */
		private int[] langNames = { R.string.lang_uey, R.string.lang_uly,
				R.string.lang_usy };
		private int[] langValues = { R.string.uey, R.string.uly, R.string.usy };

		@Override
		public int getCount() {
			return langNames.length;
		}

		@Override
		public Object getItem(int position) {
			return SelectLangActivity.this.getString(langNames[position]);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LangViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new LangViewHolder();
				convertView = LayoutInflater.from(SelectLangActivity.this)
						.inflate(R.layout.activity_select_lang_lv_item, null);
				viewHolder.checkIcon = (ImageView) convertView
						.findViewById(R.id.activity_select_lang_list_item_img);
				viewHolder.titleView = (UyTextView) convertView
						.findViewById(R.id.activity_select_lang_list_item_title);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (LangViewHolder) convertView.getTag();
			}
			viewHolder.titleView.setText(SelectLangActivity.this
					.getString(langNames[position]));
			// INVISIBLE rather than GONE keeps the icon's space, so every row lays out the same.
			if (selectedLang == langValues[position]) {
				viewHolder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkIcon.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	static final class LangViewHolder {
		ImageView checkIcon;
		UyTextView titleView;
	}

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
