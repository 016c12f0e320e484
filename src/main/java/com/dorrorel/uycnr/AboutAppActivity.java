package com.dorrorel.uycnr;

import android.app.Activity;
import android.os.Bundle;

import com.dorrorel.view.TopView;
import com.dorrorel.view.UyTextView;

/**
 * Shows one text of the About screen; the extras "title" and "text" are its string ids.
 */
public class AboutAppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		TopView topView = (TopView) findViewById(R.id.activity_about_topview);
		topView.setListener(new AboutAppTopListener(this));
		// Without these extras the title falls back to the About string and the text to the app's
		// own About text.
		topView.setTitle(getString(getIntent().getIntExtra("title", R.string.fragment_uset_about_tv_about)));
		((UyTextView) findViewById(R.id.activity_about_app_text))
				.setText(getString(getIntent().getIntExtra("text", R.string.about_app_text)));
	}
}
