/*
 * Shows a yes/no confirmation dialog with text buttons and forwards the choice to a
 * ConfirmDialogListener. Each constructor reads the language type before inflating the layout,
 * because initViews and initViewsWithLabels bind the shared dialog_text view in one of two ways.
 * For type 1 it becomes a syllable text view; otherwise it becomes a plain TextView, and the other
 * field stays null. setMessageText then writes to whichever field was bound. The second
 * constructor also relabels both buttons. While enabled is false, button clicks are ignored.
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.uycnr.R;
import com.dorrorel.view.UySyllabelTextView;
import com.dorrorel.view.UyTextView;

public class ConfirmButtonDialog extends Dialog implements android.view.View.OnClickListener {

	private final Context context;
	ConfirmDialogListener listener;
	private UyTextView titleView;
	private RelativeLayout contentLayout;
	private Button noButton;
	private Button yesButton;
	/* 兩種語言顯示 */
	private UySyllabelTextView syllableMessageView;
	private TextView messageView;
	private int languageType;
	private boolean enabled = true;

	public ConfirmButtonDialog(Context context, ConfirmDialogListener listener) {
		super(context);
		this.context = context;
		languageType = ApiUrls.getLanguageType(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confrim_otherlanguage_text);
		this.listener = listener;
		initViews();
	}
	public ConfirmButtonDialog(Context context,String yesButtonText,String noButtonText, ConfirmDialogListener listener) {
		super(context);
		this.context = context;
		languageType = ApiUrls.getLanguageType(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confrim_otherlanguage_text);
		this.listener = listener;
		initViewsWithLabels(yesButtonText,noButtonText);
	}

	public void setTitleText(String titleText) {
		if (titleText != null && titleText.length() > 0) {
			try {
				this.titleView.setText(titleText);
			} catch (Exception e) {
			}
		}
	}
	
	public void hideTitle(){
		titleView.setVisibility(View.GONE);
	}

	@Override
	public void setTitle(int titleId) {
		setTitleText(context.getString(titleId));
	}

	public void hideNoButton() {
		noButton.setVisibility(View.GONE);
	}

	/**
	 * Null or empty text is ignored; any exception while setting it is swallowed, leaving the
	 * message as it was.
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
			noButton = (Button) findViewById(R.id.txt_confrim_no);
			yesButton = (Button) findViewById(R.id.txt_confrim_yes);
			noButton.setOnClickListener(this);
			yesButton.setOnClickListener(this);
			// Both fields come from the same view id and only the cast differs; setMessageText
			// checks the same languageType to pick the bound field.
			if (languageType == 1) {
				syllableMessageView = (UySyllabelTextView) findViewById(R.id.dialog_text);
			} else {
				messageView = (TextView) findViewById(R.id.dialog_text);
			}
		} catch (Exception ex) {
			System.out.println("initControl error:" + ex);
		}
	}
	private void initViewsWithLabels(String yesButtonText,String noButtonText) {
		try {
			titleView = (UyTextView) findViewById(R.id.txt_confrim_title);
			contentLayout = (RelativeLayout) findViewById(R.id.dialogcontext);
			noButton = (Button) findViewById(R.id.txt_confrim_no);
			yesButton = (Button) findViewById(R.id.txt_confrim_yes);
			yesButton.setText(yesButtonText);
			noButton.setText(noButtonText);
			noButton.setOnClickListener(this);
			yesButton.setOnClickListener(this);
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
		// A disabled dialog's buttons do nothing.
		if (!enabled) {
			return;
		}
		// Without a listener, a click on either registered button only dismisses the dialog.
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
