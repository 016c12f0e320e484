/*
 * Runs a sleep-timer countdown. Message 100002 carries the seconds left in arg1 and reposts itself
 * each second with one less. At zero it clears the exitapp preference, drops pending timer
 * messages and broadcasts an exit. Any other message just stops the countdown.
 */
package com.dorrorel.musicplay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorrorel.tool.PreferenceUtil;

class ExitTimerHandler extends Handler {
	final MusicService service;

	ExitTimerHandler(MusicService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 100002) {
		int secondsLeft = msg.arg1;
			if (secondsLeft > 0) {
				System.out.println("现在剩下的时间为：" + secondsLeft);
				// Starting from 3 posts 2, 1 and 0 one second apart, and the 0 message takes the
				// exit branch, so exit comes about N seconds after the start.
				secondsLeft--;
				Message message = new Message();
				message.what = 100002;
				message.arg1 = secondsLeft;
				this.service.exitTimerHandler.sendMessageDelayed(message, 1000L);
			}else{
				System.out.println("时间到，开始退出了...");
				PreferenceUtil.putBoolean(service, "data", "exitapp", false);
				this.service.exitTimerHandler.removeMessages(100002);
				this.service.exitTimerHandler.removeMessages(100003);
				if(this != null){
					try {
						this.service.sendBroadcast(new Intent("com.dorrorel.unicommusic.exit"));
					} catch (Exception e) {
						return;
					}
					
				}
			}
				 
			
		}else{
			System.out.println("关闭了定时关机功能....");
			this.service.exitTimerHandler.removeMessages(100002);
			this.service.exitTimerHandler.removeMessages(100003);
		}
	}
}
