/*
 * A PopupWindow sized to its content and filled once in the constructor: the image is loaded
 * through Universal Image Loader, the two texts are set directly, and the close button dismisses
 * the window. Placement is chosen later by the caller, and both show methods need a parent view
 * that is attached to a window.
 */
package com.dorrorel.uycnr.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrorel.uycnr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The server's info popup: its image, title and text, with a close button. show() puts it in the
 * middle of the screen, showBanner() along the bottom.
 */
public class AdHelper extends PopupWindow {

	public AdHelper(Context context, String img, String content, String text) {
		super(LayoutInflater.from(context).inflate(R.layout.pop_news_view, null),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		View view = getContentView();
		// The image loads asynchronously with memory and disk caching, so the popup can appear
		// before the picture does; considerExifParams lets the loader rotate photos by their EXIF
		// orientation.
		ImageLoader.getInstance().displayImage(img, (ImageView) view.findViewById(R.id.pop_news_image),
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true).build());
		((TextView) view.findViewById(R.id.pop_news_title)).setText(content);
		((TextView) view.findViewById(R.id.pop_news_msg)).setText(text);
		view.findViewById(R.id.pop_news_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void showBanner(View parent) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
