/*
 * Shows a short toast in the centre of the screen. Its only content is a padded ImageView on a
 * translucent dark grey background, with an ok or error icon chosen from the type code.
 */
package com.dorrorel.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrorel.uycnr.R;

public class AlertToast {

	public static final int OK=1;
	public static final int Error=-1;
	public static void ShowToast(Context context,int type){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		ImageView view = new ImageView(context);    
		view.setPadding(20, 20, 20, 20);
		view.setBackgroundColor(Color.argb(178, 76, 76, 76));
		view.setScaleType(ImageView.ScaleType.CENTER);
		Toast toast = new Toast(context);
		toast.setView(view);        
		toast.setGravity(Gravity.CENTER, 0, 0);
		// The type is matched against the literals 1 and -1, the same values as OK and Error. Any
		// other value sets no image, so the toast shows only the grey padded box.
		if(type==1) view.setImageResource(R.drawable.alert_ok);
		else if(type==-1)view.setImageResource(R.drawable.alert_error);
		toast.setDuration(Toast.LENGTH_SHORT);        
		toast.show();
	}

}
