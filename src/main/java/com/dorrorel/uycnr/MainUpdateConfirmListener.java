/*
 * Opens the update address from MainActivity's netVersionJson with ACTION_VIEW when the user
 * accepts MainHandler's update prompt. Declining does nothing.
 */
package com.dorrorel.uycnr;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.dialog.ConfirmDialogListener;

class MainUpdateConfirmListener implements ConfirmDialogListener {
		
		final MainHandler handler;

		MainUpdateConfirmListener(MainHandler mainHandler) {
			this.handler = mainHandler;
		}

		@Override
		public void confirmYes() {
			String url = handler.activity.netVersionJson.getUrl();	
			if(url.indexOf("http")<0) {
				url = "http://"+url;
		}
			
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			handler.activity.startActivity(intent);
		}

		@Override
		public void confirmNo() {

		}

	}
