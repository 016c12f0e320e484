/*
 * Lets the user preview and set the system screen brightness with a 0–255 seek bar. At
 * construction it reads the current system value into brightness and shows it as a percentage. It
 * also wires a seek listener that sends each finished drag through setBrightness, which updates
 * both the system setting and this window. The yes button sets confirmed and then dismisses. The
 * dismiss listener reapplies the saved starting brightness whenever confirmed is still false, so
 * the no button, a null listener or any other dismissal undoes the change.
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.uycnr.R;
import com.dorrorel.view.UyTextView;

public class BrightnessDialog extends Dialog implements android.view.View.OnClickListener {


	private final ConfirmDialogListener listener;
	TextView brightnessValueView;
	private SeekBar brightnessBar;
	private UyTextView titleView;
	private RelativeLayout contentLayout;
	private ImageView noButton;
	private ImageView yesButton;

	/**
	 * Read by the dismiss listener; it must be true before dismiss() runs, or the starting
	 * brightness is restored.
	 */
	boolean confirmed = false;
	/**
	 * Starting system brightness captured in initViews; the dismiss listener restores exactly this
	 * value.
	 */
	int brightness;
	private final Context context;
	public BrightnessDialog(Context context, ConfirmDialogListener listener) {
		super(context);

		this.context = context;
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_light);

		initViews(); 
	}

	public void setTitleText(String titleText) {
		if (titleText != null && titleText.length() > 0) {
			try {
				this.titleView.setText(titleText);
			} catch (Exception e) {
			}
		}
	}

	public void hideNoButton(){
		noButton.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(View view) {
		if (view != null) {
			try {
				this.contentLayout.addView(view);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Raises values below 80 to 80, writes the system setting, reads it back and applies it to
	 * this window as a 0–1 fraction; e.g. 40 becomes 80, and 80/255 ≈ 0.31. If the read-back
	 * returns -1, the fraction is negative and the window value stays as it was.
	 */
	void setBrightness(int brightness){
		if(brightness<80){
			brightness = 80;
		}
		android.provider.Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
		int newBrightness=android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
		WindowManager.LayoutParams lp=getWindow().getAttributes();
		float curBrightnessValue=newBrightness;
		float temp=curBrightnessValue/255;
		if(temp>0&&temp<=1){
			lp.screenBrightness=temp;
		}
		getWindow().setAttributes(lp);
	}
	private void setTitleResId(int titleId) {
		try {
			this.titleView.setText(titleId);
		} catch (Exception e) {
		}
	}
	private void initViews() {
		try {
			titleView = (UyTextView) findViewById(R.id.txt_confrim_title);
			contentLayout = (RelativeLayout) findViewById(R.id.dialogcontext);
			noButton = (ImageView) findViewById(R.id.txt_confrim_no);
			yesButton = (ImageView) findViewById(R.id.txt_confrim_yes);
			brightnessBar =(SeekBar)findViewById(R.id.light_sb);
			brightnessValueView = (TextView)findViewById(R.id.fragment_uset_fontsize_tv_normal); 

			brightnessBar.setMax(255);
			// Falls back to 255 when the setting cannot be read.
			brightness=android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255); 

			brightnessBar.setProgress(brightness);

			Log.e("normal", brightness+"");
			// Integer percentage: 128 gives 12800/255 = 50.
			brightnessValueView.setText(100*brightness/255+"");
			// Attached after setProgress, so the initial progress never reaches the listener; that
			// is why the label is filled in by hand above.
			brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
			noButton.setOnClickListener(this);
			yesButton.setOnClickListener(this);

			setOnDismissListener(new BrightnessDismissListener(this));
		} catch (Exception ex) {
			System.out.println("initControl error:" + ex);
		}
	}
	/**
	 * Returns the raw 0–255 progress, not the percentage shown in the label.
	 */
	public String getBrightnessText(){

		return brightnessBar.getProgress()+"";
	}
	@Override
	public void onClick(View v) {
		if (listener != null) {
			if (v == yesButton) {
				// Set before dismiss() so the dismiss listener keeps the new brightness.
				confirmed= true;
				listener.confirmYes();
				dismiss();
			} else if (v == noButton) {
				listener.confirmNo();
				dismiss();
			}
		} else {
			dismiss();
		}
	}
}
