package com.dorrorel.uycnr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by the splash on every start after the first language choice. It has no screen: it
 * applies the saved language and opens MainActivity as a normal start (no "newLang"), so the
 * version check and the background task run there.
 */
public class LangActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied before MainActivity is started, so that activity opens in the saved language.
		UyCNRApplication.getInstance().applyLanguage();
		startActivity(new Intent(this, MainActivity.class));
		// Finished so that back from MainActivity does not land on this screen-less activity.
		finish();
	}
}
