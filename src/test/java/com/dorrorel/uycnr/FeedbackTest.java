/*
 * Covers the feedback screen: the top bar button submits, and a ConfirmDialog answers it. submit
 * records the dialog that was showing before, so it returns only a newly shown prompt. Each post
 * made to the test server is read back by index to check its content, contact and type. Invalid
 * fields must produce a prompt and no post, and a failed post must leave the screen open.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.view.UyButton;
import com.dorrorel.view.UyEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The Uyghur keyboard draws its keys. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends AppTestBase {

	/** Submits from the top bar and returns the prompt that answers. */
	static Dialog submit(FeedBackActivity feedback) {
		// Without the earlier dialog to compare against, a prompt left over from a previous submit
		// would count as the answer.
		Dialog before = ShadowDialog.getLatestDialog();
		feedback.findViewById(R.id.top_img_right_rip).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void feedbackIsPostedAndTheScreenClosesOnSuccess() {
		chooseLanguage(R.string.uey, "ug", "CN");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// a button's text from the layout is shaped and marked once
		UyButton opinion = (UyButton) feedback.findViewById(R.id.activity_feedback_btn_opinion);
		// The layout text gains exactly one U+202B right-to-left embedding mark in front of it.
		assertEquals("\u202b" + feedback.getString(R.string.activity_feedback_btn_opinion), opinion.getText().toString());
		opinion.performClick();
		((UyEditText) feedback.findViewById(R.id.fragment_feedback_tel)).setText("user@example.com");
		((UyEditText) feedback.findViewById(R.id.fragment_feedback_text)).setText("ئاۋاز ياخشى");
		// The new post lands at this index, so posts from earlier tests do not disturb the check.
		int posted = server.feedback.size();
		Dialog done = submit(feedback);
		Map<String, String> post = server.feedback.get(posted);
		assertEquals("ئاۋاز ياخشى", post.get("content"));
		assertEquals("user@example.com", post.get("contact"));
		assertEquals("2", post.get("type"));
		done.findViewById(R.id.txt_confrim_yes).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void emptyOrInvalidFieldsArePromptedAndAFailedPostSaysSo() {
		chooseLanguage(R.string.uly, "kz", "CN");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		EditText contact = (EditText) feedback.findViewById(R.id.fragment_feedback_tel_ed);
		EditText content = (EditText) feedback.findViewById(R.id.fragment_feedback_text_ed);
		int posted = server.feedback.size();
		// Whitespace-only content gets the content prompt; the contacts user@ and 12ab get the
		// contact error, and none of the three is posted.
		String[][] cases = { { "user@example.com", " \n" }, { "user@", "Jaxshi" }, { "12ab", "Jaxshi" } };
		int[] prompts = { R.string.activity_feedback_dialog_context, R.string.email_tel_error, R.string.email_tel_error };
		for (int i = 0; i < cases.length; i++) {
			contact.setText(cases[i][0]);
			content.setText(cases[i][1]);
			Dialog prompt = submit(feedback);
			assertEquals(feedback.getString(prompts[i]), ((TextView) prompt.findViewById(R.id.dialog_text)).getText().toString());
			prompt.findViewById(R.id.txt_confrim_yes).performClick();
		}
		assertEquals(posted, server.feedback.size());

		// a phone number will do; the server cannot be reached
		contact.setText("13800138000");
		backend(false);
		// The content from the last case stays in place; with a valid phone number the post is
		// attempted, and the backend being down shows error_msg_01.
		Dialog failed = submit(feedback);
		assertEquals(feedback.getString(R.string.error_msg_01), ((TextView) failed.findViewById(R.id.dialog_text)).getText().toString());
		failed.findViewById(R.id.txt_confrim_yes).performClick();
		assertFalse(feedback.isFinishing());
	}
}
