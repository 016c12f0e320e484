/*
 * Lets the user pick a font size step on a seek bar and saves it to the "data" preferences under
 * "fontSize", but only when yes is pressed. The stored value is 1-based and the seek bar is
 * 0-based, so initViews subtracts one and onClick adds one back; e.g. the default 3 shows as
 * progress 2.
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.R;
import com.dorrorel.view.UyTextView;

public class FontSizeDialog extends Dialog implements android.view.View.OnClickListener {

	Context context;
	ConfirmDialogListener listener;
	private SeekBar fontSizeSeekBar;
	private UyTextView titleView;
	private RelativeLayout contentLayout;
	private ImageView noButton;
	private ImageView yesButton;


	public FontSizeDialog(Context context, ConfirmDialogListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_font_size);
		this.listener = listener;
		// Assigned before initViews, which needs the context to read the stored size.
		this.context = context ;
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
	/**
	 * Adds the view into contentLayout instead of replacing the whole layout; null is ignored and
	 * failures are swallowed. The int overload used by the constructor is not affected.
	 */
	@Override
	public void setContentView(View view) {
		if (view != null) {
			try {
				this.contentLayout.addView(view);
			} catch (Exception e) {
			}
		}
	}
	private void initViews() {
		try {
			titleView = (UyTextView) findViewById(R.id.txt_confrim_title);
			contentLayout = (RelativeLayout) findViewById(R.id.dialogcontext);
			noButton = (ImageView) findViewById(R.id.txt_confrim_no);
			yesButton = (ImageView) findViewById(R.id.txt_confrim_yes);
			fontSizeSeekBar = (SeekBar) findViewById(R.id.font_size_sb);
			int fontSize = PreferenceUtil.getInt(context, "data", "fontSize", 3);
			fontSizeSeekBar.setProgress(fontSize-1);
			noButton.setOnClickListener(this);
			yesButton.setOnClickListener(this);
		} catch (Exception ex) {
			System.out.println("initControl error:" + ex);
		}
	}
	@Override
	public void onClick(View v) {
		if (listener != null) {
			if (v == yesButton) {
				PreferenceUtil.putInt(context, "data", "fontSize",fontSizeSeekBar.getProgress()+1);
				listener.confirmYes();
				dismiss();
			} else if (v == noButton) {
				// The no button leaves the stored size unchanged.
				listener.confirmNo();
				dismiss();
			}
		} else {
			dismiss();
		}
	}
}
