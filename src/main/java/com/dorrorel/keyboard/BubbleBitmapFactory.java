/*
 * Builds a bitmap of a horizontal row that holds an icon tinted with textColor and, when text is
 * non-empty, a right-aligned text view. The row is measured and laid out off-screen at its natural
 * size and drawn, and a mutable copy of its drawing cache is returned.
 */
package com.dorrorel.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrorel.tools.SyllabelTextAlighnment;
import com.dorrorel.view.UySyllabelTextView;

public final class BubbleBitmapFactory {

	public static Bitmap createBubbleBitmap(Context context, String text,
			int textColor) {
		int deviceWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		LinearLayout ll = new LinearLayout(context);

		// Horizontal, so the text sits beside the icon.
		ll.setOrientation(LinearLayout.HORIZONTAL);

		AlmasIcon icon = new AlmasIcon(context);
		icon.setColor(textColor);
		ll.addView(icon);

		if (text != null && text.length() > 0) {
			// The text view is 40% of the display width, e.g. 1080 px gives 432 px; its height
			// wraps the text.
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					((int) (0.4f * deviceWidth)),
					ViewGroup.LayoutParams.WRAP_CONTENT);

			UySyllabelTextView textView = new UySyllabelTextView(context);
			textView.setTextAlighnmentUy(SyllabelTextAlighnment.Right);
			textView.setText(text);
			textView.setTextColor(textColor);

			rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ll.addView(textView, rp);
		}
		// An unspecified spec lets the row take its natural size; layout must run before
		// createBitmap, which needs the nonzero getWidth and getHeight it sets.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		ll.measure(w, w);
		ll.layout(0, 0, ll.getMeasuredWidth(), ll.getMeasuredHeight());

		ll.requestLayout();

		Bitmap viewBitmap = Bitmap.createBitmap(ll.getWidth(), ll.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas cacheCanvas = new Canvas(viewBitmap);
		cacheCanvas.translate(-ll.getScrollX(), -ll.getScrollY());
		ll.draw(cacheCanvas);
		ll.setDrawingCacheEnabled(true);
		Bitmap cacheBitmap = ll.getDrawingCache();
		// The copy survives destroyDrawingCache below, so the caller owns it.
		Bitmap bitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true);

		ll.destroyDrawingCache();

		return bitmap;
	}
}
