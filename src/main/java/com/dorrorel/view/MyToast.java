/*
 * Static helpers that build custom short toasts anchored at the bottom of the screen. Four of them
 * inflate the toast layout and fill its text, an optional colour and an ok or error icon. The
 * fifth inflates pop_news_view with a remote image, title and message that open a link when
 * tapped. Each call inflates a fresh view; the helpers differ in vertical offset (30, 100 or 150
 * pixels above the bottom) and in which parts they fill.
 */
package com.dorrorel.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorel.uycnr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyToast {
	/**
	 * Codes for the type parameter of the icon and text-only variants.
	 */
	public static final int OK=1;
	public static final int Error=-1;
	
	/**
	 * Text only, in the layout's default colour, 30 pixels above the bottom; the icon view is left
	 * as the layout declares it.
	 */
	public static void ShowToast(Context context,String text){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.toast, null);  
		Toast toast = new Toast(context);
		toast.setView(view);        
		toast.setGravity(Gravity.BOTTOM, 0, 30);
		TextView  tv= (TextView) view.findViewById(R.id.tvToust); 
		tv.setTextSize(14);
		tv.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);        
		toast.show();
	}
	/**
	 * Same as the plain text variant, but with the given text colour and raised to 100 pixels
	 * above the bottom.
	 */
	public static void ShowToast(Context context,String text,int color){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.toast, null);  
		Toast toast = new Toast(context);
		toast.setView(view);        
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		TextView  tv= (TextView) view.findViewById(R.id.tvToust); 
		tv.setTextSize(14);
		tv.setText(text);
		tv.setTextColor(color);
		toast.setDuration(Toast.LENGTH_SHORT);        
		toast.show();
	}
	
	/**
	 * OK shows button_ok and Error shows button_cancel. Any other type keeps whatever image the
	 * layout declares.
	 */
	public static void ShowToast(Context context,String text,int color,int type){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.toast, null);  
		Toast toast = new Toast(context);
		toast.setView(view);        
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		ImageView img= (ImageView) view.findViewById(R.id.toast_img); 
		if(type==OK){
			img.setImageResource(R.drawable.button_ok);
		}else if(type==Error){
			img.setImageResource(R.drawable.button_cancel);
		}
		TextView  tv= (TextView) view.findViewById(R.id.tvToust); 
		tv.setTextSize(14); 
		tv.setText(text);
		tv.setTextColor(color);
		toast.setDuration(Toast.LENGTH_SHORT);        
		toast.show();
	}
	/**
	 * The icon is set to GONE, so it takes no space and the text alone fills the toast, 150 pixels
	 * above the bottom.
	 */
	public static void ShowToastOnlyText(Context context,String text,int color,int type){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.toast, null);  
		Toast toast = new Toast(context);
		toast.setView(view);        
		toast.setGravity(Gravity.BOTTOM, 0, 150);
		ImageView img= (ImageView) view.findViewById(R.id.toast_img); 
		img.setVisibility(View.GONE);
		TextView  tv= (TextView) view.findViewById(R.id.tvToust); 

		tv.setTextSize(14);
		tv.setText(text);
		tv.setTextColor(color);
		toast.setDuration(Toast.LENGTH_SHORT);        
		toast.show();
	}
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;
	private String title;
	private String msg;
	private String images;
	private String url;

	/**
	 * News popup: the image is loaded into pop_news_image with memory and disk caching, the title
	 * and message go into UyTextView views, and the click target is the pop_news layout. Both
	 * context and url are final because the click listener captures them.
	 */
	public static void ShowToast(final Context context,String imageUrl,String Title,String Msg, final String url) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.pop_news_view, null);  
		Toast toast = new Toast(context);
		toast.setView(view);        
		toast.setGravity(Gravity.BOTTOM, 0, 150);
		ImageView img= (ImageView) view.findViewById(R.id.toast_img); 
		// The icon view is hidden, so only the news content shows.
		img.setVisibility(View.GONE);
		ImageView newsImg= (ImageView) view.findViewById(R.id.pop_news_image);
		ImageLoader.getInstance().displayImage(imageUrl, newsImg, new DisplayImageOptions.Builder()
														.cacheInMemory(true)
														.cacheOnDisk(true)
														.considerExifParams(true)
														.build());
		UyTextView tv= (UyTextView) view.findViewById(R.id.pop_news_title); 

		tv.setText(Title);
		
		UyTextView msgTv= (UyTextView) view.findViewById(R.id.pop_news_msg); 

		msgTv.setText(Msg);

		RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.pop_news); 
		layout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
		
				Uri uri=Uri.parse(url); 
				// The action string equals Intent.ACTION_VIEW, so the system resolves an app that
				// can show the parsed URI.
				Intent intent=new Intent("android.intent.action.VIEW",uri); 
				context.startActivity(intent);
				
			}
		});
		
		toast.setDuration(Toast.LENGTH_SHORT);        
		toast.show();
	}

}
