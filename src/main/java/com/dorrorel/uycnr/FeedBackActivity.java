package com.dorrorel.uycnr;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.dialog.LoadingDialogFactory;
import com.dorrorel.keyboard.KeyboardUtil;
import com.dorrorel.keyboard.UyghurKeyboardView;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.CommonRequestParams;
import com.dorrorel.tool.LocaleUtil;
import com.dorrorel.tool.StringUtils;
import com.dorrorel.view.TopView;
import com.dorrorel.view.UyButton;
import com.dorrorel.view.UyEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Feedback: a contact (e-mail or phone), a text and a type, sent with the top bar's right button.
 * Where the layout is right to left the fields are UyEditTexts typed on the app's keyboard, else
 * plain EditTexts; each pair is hidden in the layout until chosen here.
 */
public class FeedBackActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	Handler handler = new FeedBackHandler(this);
	Dialog progressDialog;
	View keyboardView;
	UyEditText rtlContactEdit, rtlContentEdit;
	EditText contactEdit, contentEdit;
	private KeyboardUtil keyboardUtil;
	private UyButton[] typeButtons;
	/**
	 * 1 error, 2 opinion, 3 other; 0 while none is chosen.
	 */
	private int feedbackType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		((TopView) findViewById(R.id.activity_feedback_topview)).setListener(new FeedBackTopListener(this));
		// Created once with an empty message and reused for every submit.
		progressDialog = LoadingDialogFactory.createLoadingDialog(this, "");
		typeButtons = new UyButton[] { (UyButton) findViewById(R.id.activity_feedback_btn_error),
				(UyButton) findViewById(R.id.activity_feedback_btn_opinion),
				(UyButton) findViewById(R.id.activity_feedback_btn_other) };
		for (UyButton button : typeButtons) {
			button.setOnClickListener(this);
		}
		// Only the chosen pair is looked up, so the other pair's two fields and keyboardView stay
		// null.
		if (LocaleUtil.useCustomKeyboard(this)) {
			rtlContactEdit = (UyEditText) findViewById(R.id.fragment_feedback_tel);
			rtlContentEdit = (UyEditText) findViewById(R.id.fragment_feedback_text);
			keyboardView = findViewById(R.id.keyboard_view);
			// The keyboard starts on the content field; onTouch moves it to whichever field is
			// touched.
			keyboardUtil = new KeyboardUtil(this, rtlContentEdit, (UyghurKeyboardView) keyboardView);
			keyboardUtil.setEnterText(getString(R.string.activity_feedback_keyboard_enter_text));
			for (UyEditText edit : new UyEditText[] { rtlContactEdit, rtlContentEdit }) {
				edit.setVisibility(View.VISIBLE);
				edit.setKeyboardUtil(keyboardUtil);
				edit.setOnKeyboardClickedListener(new FeedBackKeyboardListener(this));
				edit.setOnTouchListener(this);
			}
		} else {
			contactEdit = (EditText) findViewById(R.id.fragment_feedback_tel_ed);
			contentEdit = (EditText) findViewById(R.id.fragment_feedback_text_ed);
			contactEdit.setVisibility(View.VISIBLE);
			contentEdit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The keyboard types into the field last touched.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the UyEditTexts get this listener, and they exist only when keyboardUtil was
		// created, so it is set here.
		keyboardUtil.listener = (UyEditText) v;
		return false;
	}

	/**
	 * A type button: it becomes the chosen type.
	 */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < typeButtons.length; i++) {
			if (typeButtons[i] == v) {
				// The array order maps a button to its type: 0 gives 1, 1 gives 2, and 2 gives 3.
				feedbackType = i + 1;
			}
			// Every button is recoloured on each click, so only the clicked one shows the selected
			// colour.
			typeButtons[i].setTextColor(getResources().getColor(typeButtons[i] == v
					? R.color.activity_feedback_btn_text_color_selected
					: R.color.activity_feedback_btn_text_color_normal));
		}
	}

	/**
	 * Keeps the fields above a keyboard of the given height; 0 once it is hidden.
	 */
	void updateLayout(int keyboardHeight) {
		findViewById(R.id.feedback_text_linear).setPadding(0, 0, 0, keyboardHeight);
	}

	/**
	 * An empty text or a contact that is neither an e-mail address nor a phone number is answered
	 * with a prompt; otherwise the feedback is posted and FeedBackSubmitCallback reports to the
	 * handler.
	 */
	void submitFeedback(String contact, String content) {
		// 0 means the input passed; otherwise this holds the prompt's string id.
		int error = 0;
		// Content is checked first, so an empty text is reported even when the contact is also
		// invalid.
		if (StringUtils.isBlank(content)) {
			error = R.string.activity_feedback_dialog_context;
		} else if (!StringUtils.isEmail(contact) && !Patterns.PHONE.matcher(contact).matches()) {
			error = R.string.email_tel_error;
		}
		if (error != 0) {
			ConfirmDialog dialog = new ConfirmDialog(this, new FeedBackDialogListener(this));
			dialog.setTitle(R.string.dialog_title_prompt);
			dialog.hideNoButton();
			dialog.setMessageResId(error);
			dialog.show();
			return;
		}
		progressDialog.show();
		CommonRequestParams params = new CommonRequestParams();
		params.addBodyParam("contact", contact);
		params.addBodyParam("content", content);
		// This is "0" when no type button was pressed.
		params.addBodyParam("type", String.valueOf(feedbackType));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.getFeedbackUrl(), params,
				new FeedBackSubmitCallback(this));
	}
}
