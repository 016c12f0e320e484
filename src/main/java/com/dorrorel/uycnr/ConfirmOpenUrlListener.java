/*
 * Opens the update address from the handler's activity (netVersionJson.getUrl) with an ACTION_VIEW
 * intent when the user confirms. Declining does nothing.
 */
package com.dorrorel.uycnr;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.dialog.ConfirmDialogListener;

class ConfirmOpenUrlListener implements ConfirmDialogListener {

	final AboutHandler handler;

	ConfirmOpenUrlListener(AboutHandler aboutHandler) {
		this.handler = aboutHandler;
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
