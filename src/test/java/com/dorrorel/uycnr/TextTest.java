/*
 * Tests the Uyghur text code. NativeClass.shape turns letters into their joined presentation
 * forms, and unshape turns them back. UyTextView draws the shaped forms and puts U+202B in front
 * of its text. UySyllabelTextView wraps, justifies and caps lines, and UyEditText still takes text
 * at widths narrower than a letter. A top bar title keeps its text size in pixels. Native graphics
 * mode gives real pixels for the drawing check.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.tools.NativeClass;
import com.dorrorel.view.UyEditText;
import com.dorrorel.view.UySyllabelTextView;
import com.dorrorel.view.UyTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest extends AppTestBase {

	@Test
	public void uyghurLettersTakeTheirJoinedFormsAndBack() {
		// Each word pairs with the shaped string at the same index.
		String[] words = { "ھېكايە", "ئۆڭ", "ۋە", "پىچاق", "گۇل", "ژۈرنال", "ئىشى", "سالامەت" };
		String[] shaped = { "\ufbac\ufbe7\ufedc\ufe8e\ufef3\ufeea", "\ufe8b\ufbda\ufbd3", "\ufbde\ufee9",
				"\ufb58\ufbe9\ufb7d\ufe8e\ufed5", "\ufb94\ufbd8\ufedd", "\ufb8a\ufbdb\ufead\ufee7\ufe8e\ufedd",
				"\ufe8b\ufbe9\ufeb8\ufef0", "\ufeb3\ufe8e\ufefb\ufee3\ufeea\ufe95" };
		for (int i = 0; i < words.length; i++) {
			// The word is the failure message, so a failure names the pair that broke.
			assertEquals(words[i], shaped[i], NativeClass.shape(words[i]));
			assertEquals(words[i], NativeClass.unshape(shaped[i]));
			// shaped text, the right-to-left mark and other scripts stay as they are
			assertEquals(shaped[i], NativeClass.shape(shaped[i]));
		}
		// The Latin word and the digits pass through unchanged; only the Uyghur word is shaped,
		// and the leading U+202B (right-to-left embedding) is kept.
		assertEquals("\u202b" + shaped[0] + " Kitab 12", NativeClass.shape("\u202b" + words[0] + " Kitab 12"));
	}

	@Test
	public void wordsAreDrawnShapedAndAParagraphIsJustified() {
		// A bare Activity hosts views that are built in code.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		UyTextView word = new UyTextView(activity);
		word.setText("ھېكايە");
		layout.addView(word);
		UySyllabelTextView one = new UySyllabelTextView(activity, Robolectric.buildAttributeSet().build());
		UySyllabelTextView two = new UySyllabelTextView(activity, Robolectric.buildAttributeSet().build());
		UySyllabelTextView paragraph = new UySyllabelTextView(activity, Robolectric.buildAttributeSet().build());
		one.setText("ھېكايە");
		two.setText("ھېكايە\nھېكايە");
		paragraph.setText("بۈگۈنكى ھاۋارايى ئىللىق بولۇپ، شەھىرىمىزدىكى ئاھالىلەر باغچىلارغا چىقىپ ئارام ئالدى. "
				+ "مەكتەپلەردە يېڭى ئوقۇش يىلى باشلىنىپ، ئوقۇغۇچىلار كىتاب ئوقۇش پائالىيىتىگە قاتناشتى. "
				+ "كۈزلۈك ھوسۇل مول بولغاچقا دېھقانلار خۇشال.");
		paragraph.setTextColor(Color.BLACK);
		// capped has maxLines 2 and the same text as paragraph.
		UySyllabelTextView capped = new UySyllabelTextView(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build());
		capped.setText(paragraph.getText().toString());
		// Each view is 300 px wide, which the pixel checks below rely on.
		layout.addView(one, 300, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(two, 300, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(paragraph, 300, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(capped, 300, LinearLayout.LayoutParams.WRAP_CONTENT);
		activity.setContentView(layout);
		waitFor(() -> true);

		// the view draws the joined forms of its letters, and gives back the letters
		assertEquals("\ufbac\ufbe7\ufedc\ufe8e\ufef3\ufeea", word.getLayout().getText().toString().replace("\u202b", ""));
		// getText gives back the letters, with the mark in front.
		assertEquals("\u202bھېكايە", word.getText().toString());

		// several lines; each but the last fills the width, the last keeps to the right
		int line = two.getHeight() - one.getHeight(), lines = (paragraph.getHeight() - one.getHeight()) / line + 1;
		assertTrue(lines >= 3);
		// maxLines keeps the height to two lines
		assertEquals(two.getHeight(), capped.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(300, paragraph.getHeight(), Bitmap.Config.ARGB_8888);
		// A white background and black text let a red value below 128 mark ink.
		bitmap.eraseColor(Color.WHITE);
		paragraph.draw(new Canvas(bitmap));
		for (int i = 0; i < lines; i++) {
			int left = 300, right = 0;
			// Each band of line-height pixel rows, counted from the top, is taken as one text
			// line.
			for (int y = i * line; y < (i + 1) * line; y++)
				for (int x = 0; x < 300; x++)
					if (Color.red(bitmap.getPixel(x, y)) < 128) {
						left = Math.min(left, x);
						right = Math.max(right, x);
					}
			// Every line must reach x 290 on the right. Lines before the last must also start
			// within 8 px of the left edge, and the last line must start past x 50.
			assertTrue("line " + i + ": " + left + "-" + right, right >= 290 && (i < lines - 1 ? left <= 8 : left > 50));
		}
	}

	@Test
	public void textFromTheLayoutOrSetTextIsMarkedOnceAndNullClears() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UyTextView view = new UyTextView(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "ھېكايە\nگۇل").build());
		// Each line of the text from the layout gets its own mark.
		assertEquals("\u202bھېكايە\n\u202bگۇل", view.getText().toString());
		view.setText((String) null);
		// Both null overloads leave the text empty.
		view.setText((CharSequence) null);
		assertEquals("", view.getText().toString());
		UyEditText edit = new UyEditText(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "گۇل").build());
		// UyEditText gives its letters back with no mark.
		assertEquals("گۇل", edit.getText());
	}

	@Test
	public void aWidthNarrowerThanALetterStillTakesText() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UyEditText edit = new UyEditText(activity);
		// A width of 4 px is narrower than any letter.
		edit.measure(MeasureSpec.makeMeasureSpec(4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		edit.OnTextAdd("گۇل");
		assertEquals("گۇل", edit.getText());
		UySyllabelTextView paragraph = new UySyllabelTextView(activity, Robolectric.buildAttributeSet().build());
		paragraph.setText("ھېكايە گۇل");
		// Measuring runs on a second thread so that a line count which never ends fails after 20
		// seconds instead of hanging; the thread is a daemon so it cannot keep the JVM alive.
		Thread measure = new Thread(() -> paragraph.measure(MeasureSpec.makeMeasureSpec(4, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)));
		measure.setDaemon(true);
		measure.start();
		measure.join(20000);
		assertFalse("the line count never ends", measure.isAlive());
		assertTrue(paragraph.getMeasuredHeight() > 0);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void aTopBarTitleTakesItsSizeInPixels() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView title = (TextView) LayoutInflater.from(activity).inflate(R.layout.activity_favorite, null).findViewById(R.id.top_tv_title);
		// At hdpi the density is 1.5, so a size of 20sp or 20dp would come out as 30; getting 20
		// shows the title's size is set in pixels.
		assertEquals(20f, title.getTextSize(), 0f);
	}
}
