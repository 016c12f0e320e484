package com.dorrorel.uycnr;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn test -Dtest=StartApp`. Starts the replacement backend, launches the launcher
 * activity and goes the way a user goes on a first start (guide, Enter, splash, the Uyghur script,
 * the main screen and each section of its side menu), writing a PNG of each screen to
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp extends AppTestBase {
	/**
	 * Numbers the files in the order they are written, as 01-guide.png.
	 */
	private int shot;

	@Test
	public void start() throws Exception {
		Activity guide = GuideTest.launch();
		screen(guide, "guide");
		((ViewGroup) guide.findViewById(R.id.ll)).getChildAt(3).performClick();
		screen(guide, "guide-enter");
		guide.findViewById(R.id.enter_image_button).performClick();
		Activity splash = follow(guide);
		waitFor(() -> true);
		screen(splash, "splash");
		splash.findViewById(R.id.btn_uey).performClick();
		Activity main = follow(splash);
		waitFor(() -> true);
		screen(main, "main-radio");
		String[] names = {"radio", "choose", "news", "search", "settings", "language"};
		// Index 0, the radio section, was written above as main-radio.
		for (int i = 1; i < names.length; i++) {
			section((MainActivity) main, i);
			View content = ((MainActivity) main).menuDrawer.getContentContainer();
			// Waits until no load is in progress, so a shot never shows a progress view.
			waitFor(() -> !loading(content));
			screen(main, "main-" + names[i]);
		}
	}

	/** Whether an error view (a progress until its load comes back) shows in the view. */
	static boolean loading(View view) {
		// An error view's own children are not searched; isShown is false if any ancestor is
		// hidden.
		if (view.getId() == R.id.error_view) return view.isShown();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (loading(((ViewGroup) view).getChildAt(i))) return true;
		return false;
	}

	void screen(Activity activity, String name) throws Exception {
		write(activity.getWindow().getDecorView(), name);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog has its own window, so it is written to a file of its own.
		if (dialog != null && dialog.isShowing()) write(dialog.getWindow().getDecorView(), name + "-dialog");
	}

	/** No frames run here, so the fade-outs of removed fragment views would never end. */
	static void endTransitions(View view) {
		if (view instanceof ViewGroup) {
			((ViewGroup) view).clearDisappearingChildren();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endTransitions(((ViewGroup) view).getChildAt(i));
		}
	}

	void write(View view, String name) throws Exception {
		// createBitmap throws on a zero width or height, which a view that was never laid out has.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		endTransitions(view);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Two digits keep the files in order up to 99 shots.
		try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
