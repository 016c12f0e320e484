/*
 * A FrameLayout that shows one image and one title taken from a FlashViewItem. Each tap on the
 * whole view is passed to a single FlashViewListener. Every constructor chains into the
 * three-argument one, which calls initUI, so the child views and the shared ImageLoader exist
 * before setImages or setOnPageClickListener can be used.
 */
package com.dorrorel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.FlashViewItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("HandlerLeak")
public class FlashView extends FrameLayout {
	private ImageLoader mImageLoader;
	/**
	 * Images are cached in memory and on disk, and EXIF orientation is honoured. This one options
	 * object is reused for every setImages call on this view.
	 */
	private DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
    .cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.build();	
	private ImageView img;
	private TextView title;
	/**
	 * Only one listener is held: setting another replaces it, and while it is null taps do
	 * nothing.
	 */
	FlashViewListener mFlashViewListener;
	public FlashView(Context context) {
	    this(context,null);
	}	
	public FlashView(Context context, AttributeSet attrs) {
	    this(context, attrs,0);
	}	
	public FlashView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
		initUI(context);
	}
	public void setOnPageClickListener(FlashViewListener Listener){
		this.mFlashViewListener=Listener;
	}
	private void initUI(Context context){
		mImageLoader = ImageLoader.getInstance();
	    // attachToRoot is true, so the inflated children become children of this FrameLayout,
	    // which is why the findViewById calls below on this view find them.
	    LayoutInflater.from(context).inflate(R.layout.layout_flashview, this, true);
		img=(ImageView) findViewById(R.id.flash_img);
		title=(TextView) findViewById(R.id.flash_title);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				 if(mFlashViewListener!=null){
				 	mFlashViewListener.onClick();
				 }
			}
		});
	}
	
	/**
	 * A null item hides the whole view rather than leaving an empty slot; a later non-null item
	 * shows it again.
	 */
	public void setImages(FlashViewItem item){
		if(item!=null){
			setVisibility(View.VISIBLE);
			// The library loads the picture asynchronously, so the title text can appear before
			// the image does.
			mImageLoader.displayImage(item.getmImage(), img,displayOptions);
			title.setText(item.getmTitle());
		}
		else {
			FlashView.this.setVisibility(View.GONE);
			
		}
	}
   
}
