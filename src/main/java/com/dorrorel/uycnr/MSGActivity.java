/*
 * Inflates the message layout and hands this activity to MsgCloseListener, which handles the
 * cancel button.
 */
package com.dorrorel.uycnr;

import android.app.Activity;
import android.os.Bundle;

/**
 * Message screen with its close button.
 */
public class MSGActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		findViewById(R.id.btn_cancel).setOnClickListener(new MsgCloseListener(this));
	}
}
