/*
 * Shows a yes/no confirmation dialog with image buttons and passes the choice to a
 * ConfirmDialogListener before dismissing. It reads the language type before initViews, so the
 * shared dialog_text view is bound either as a syllable text view (type 1) or as a plain TextView.
 * setMessageText writes to that same bound view.
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.uycnr.R;
import com.dorrorel.view.UySyllabelTextView;
import com.dorrorel.view.UyTextView;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

	private final Context context;
	ConfirmDialogListener listener;
	private UyTextView titleView;
	private RelativeLayout contentLayout;
	private ImageView noButton;
	private ImageView yesButton;
	/* 兩種語言顯示 */
	private UySyllabelTextView syllableMessageView;
	private TextView messageView;
	private int languageType;
	private boolean enabled = true;

	public ConfirmDialog(Context context, ConfirmDialogListener listener) {
		super(context);
		this.context = context;
		languageType = ApiUrls.getLanguageType(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confrim_otherlanguage);
		this.listener = listener;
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

	@Override
	public void setTitle(int titleId) {
		setTitleText(context.getString(titleId));
	}

	public void hideNoButton() {
		noButton.setVisibility(View.GONE);
	}

	/**
	 * Null or empty text is ignored, and exceptions are swallowed.
	 */
	public void setMessageText(String messageText) {
		if (messageText != null && messageText.length() > 0) {
			try {
				if (languageType == 1) {
					syllableMessageView.setText(messageText);
					syllableMessageView.setVisibility(View.VISIBLE);
				} else {
					messageView.setText(messageText);
					messageView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}
		}
	}

	public void setMessageResId(int messageId) {
		setMessageText(context.getString(messageId));
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private void initViews() {
		try {
			titleView = (UyTextView) findViewById(R.id.txt_confrim_title);
			contentLayout = (RelativeLayout) findViewById(R.id.dialogcontext);
			noButton = (ImageView) findViewById(R.id.txt_confrim_no);
			yesButton = (ImageView) findViewById(R.id.txt_confrim_yes);
			noButton.setOnClickListener(this);
			yesButton.setOnClickListener(this);
			// Same id, different cast: the field not chosen stays null.
			if (languageType == 1) {
				syllableMessageView = (UySyllabelTextView) findViewById(R.id.dialog_text);
			} else {
				messageView = (TextView) findViewById(R.id.dialog_text);
			}
		} catch (Exception ex) {
			System.out.println("initControl error:" + ex);
		}
	}

	@Override
	public void onClick(View v) {
		// With no listener, a click on either button only dismisses the dialog.
		if (listener != null) {
			if (v == yesButton) {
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
