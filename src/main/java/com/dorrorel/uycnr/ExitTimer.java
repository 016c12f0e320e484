package com.dorrorel.uycnr;

import android.os.CountDownTimer;

/**
 * Started with the "press back again" toast; when it runs out a back press starts over.
 */
class ExitTimer extends CountDownTimer {

	final MainActivity activity;

	ExitTimer(MainActivity mainActivity) {
		super(2000, 1000);
		this.activity = mainActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// Once the 2000 ms run out, the next back press counts as the first one again.
		activity.exitStage = 0;
	}
}
