/*
 * Receives the result of loading a share thumbnail and finishes the share with it. Loading start
 * and failure each show a toast on the popup's activity. A loaded bitmap is passed to sendWebpage
 * with the stored timeline flag, while failure or cancellation sends nothing.
 */
package com.dorrorel.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dorrorel.view.MyToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadListener implements ImageLoadingListener {
    final SharePopup popup;
    final boolean timeline;

    ShareImageLoadListener(SharePopup sharePopupView, boolean isSendToCircle) {
        this.popup = sharePopupView;
        this.timeline = isSendToCircle;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    	
    	MyToast.ShowToast(popup.activity, "سەل ساقلاڭ", Color.WHITE, MyToast.OK);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    	
    	MyToast.ShowToast(popup.activity, "مەغلوب بولدى", Color.WHITE, MyToast.Error);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        popup.sendWebpage(timeline, bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
