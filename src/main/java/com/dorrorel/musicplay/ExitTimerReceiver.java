/*
 * Turns start and stop broadcasts into messages for the exit timer handler. Start parses seconds
 * from the exitTime string extra and begins a countdown. Stop sends 100003, which the handler
 * treats as a stop. A missing or non-numeric extra throws, and the exception is only logged.
 */
package com.dorrorel.musicplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

class ExitTimerReceiver extends BroadcastReceiver {
	
	final MusicService service;

	ExitTimerReceiver(MusicService service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			System.out.println("定时关闭onReceive 已接受...");
			if (intent.getAction().equals(
					"com.dorrorel.uycnr.exitapptimestart")) {
				int seconds = Integer.parseInt(intent.getStringExtra("exitTime"));
				// Dropping pending countdown messages first means a second start replaces the
				// running countdown instead of adding a second one.
				this.service.exitTimerHandler.removeMessages(100002);
				Message message;
				message = new Message();
				message.what = 100002;
				message.arg1 = seconds;
				this.service.exitTimerHandler.sendMessage(message);
			}else if(intent.getAction().equals("com.dorrorel.uycnr.exitapptimestop")){
				this.service.exitTimerHandler.removeMessages(100002);
				Message message;
				message = new Message();
				message.what = 100003;
				message.arg1 = -1;
				this.service.exitTimerHandler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e("Music", e.getLocalizedMessage());
		}
	}
}
