package com.dorrorel.uycnr;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.dialog.ConfirmDialogListener;

/**
 * Opens the version's download URL in a browser when confirmed.
 */
class ConfirmOpenUrlListener implements ConfirmDialogListener {

	final AboutHandler dialog;

	ConfirmOpenUrlListener(AboutHandler aboutHandler) {
		this.dialog = aboutHandler;
	}

	@Override
	public void confirmYes() {
		String url = dialog.activity.netVersionJson.getUrl();	
			if(url.indexOf("http")<0) {
				url = "http://"+url;
		}
			
		Intent intent1 = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		dialog.activity.startActivity(intent1);
	}

	@Override
	public void confirmNo() {

	}


}
