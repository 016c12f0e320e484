/*
 * Links an asynchronous image load to the WeChat share. Once the share icon finishes loading, the
 * bitmap goes back to the owning dialog's sendWebpage as the thumbnail, using the timeline flag
 * fixed when the listener was made. A failed load shows an error toast and sends nothing, and a
 * cancelled load does nothing.
 */
package com.dorrorel.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dorrorel.view.MyToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareDialogImageLoadListener implements ImageLoadingListener {

    final WeChatShareDialog dialog;
    /**
     * True targets the WeChat timeline scene and false a single chat session; it is passed to
     * sendWebpage unchanged.
     */
    final boolean timeline;

    ShareDialogImageLoadListener(WeChatShareDialog dialog, boolean timeline) {
        this.dialog = dialog;
        this.timeline = timeline;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // A toast with the ok icon is shown while the icon downloads, because the share request
        // only goes out when loading completes.
        MyToast.ShowToast(dialog.context, "سەل ساقلاڭ", Color.WHITE,
                MyToast.OK);
    }

    @Override
    public void onLoadingFailed(String imageUri,
                                View view, FailReason failReason) {
        MyToast.ShowToast(dialog.context, "مەغلوب بولدى", Color.WHITE, MyToast.Error);
    }


    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        dialog.sendWebpage(timeline, loadedImage);
    }


    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
