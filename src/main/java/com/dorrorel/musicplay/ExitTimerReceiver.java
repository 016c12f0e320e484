package com.dorrorel.musicplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

/**
 * Starts or cancels the countdown that ends in an app-wide exit broadcast.
 */
class ExitTimerReceiver extends BroadcastReceiver {
	
	final MusicService service;

	ExitTimerReceiver(MusicService paramMusicService) {
		this.service = paramMusicService;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		try {
			System.out.println("定时关闭onReceive 已接受...");
			// The exit time arrives as a decimal string of seconds; a missing or non-numeric extra
			// throws and is only logged.
			if (paramIntent.getAction().equals(
					"com.dorrorel.uycnr.exitapptimestart")) {
				String localObject = paramIntent.getStringExtra("exitTime");
				int i = Integer.parseInt(localObject);
				// Drop any running countdown first so two timers never tick at once.
				this.service.exitTimerHandler.removeMessages(100002);
				Message localMessage;
				localMessage = new Message();
				localMessage.what = 100002;
				localMessage.arg1 = i;
				this.service.exitTimerHandler.sendMessage(localMessage);
			}else if(paramIntent.getAction().equals("com.dorrorel.uycnr.exitapptimestop")){
				// Stop cancels pending ticks, then sends 100003 so the handler clears its state
				// too.
				this.service.exitTimerHandler.removeMessages(100002);
				Message localMessage;
				localMessage = new Message();
				localMessage.what = 100003;
				localMessage.arg1 = -1;
				this.service.exitTimerHandler.sendMessage(localMessage);
			}
		} catch (Exception localException) {
			Log.e("Music", localException.getLocalizedMessage());
		}
	}
}
