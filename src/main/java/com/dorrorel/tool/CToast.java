/*
 * Shows a toast-like message by adding its own view to the WindowManager, with duration, gravity,
 * offsets and margins set by the caller. show and cancel only post ShowRunnable and HideRunnable
 * to a Handler, which call back into showView and removeView on the handler's thread. addedView
 * records what is currently on screen, so repeated shows do not add the view twice.
 */
package com.dorrorel.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CToast {
    /**
     * Durations are in milliseconds, as passed to postDelayed.
     */
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;

    /**
     * Bound to the Looper of the thread that builds the toast, so construction must happen on a
     * thread with a Looper, usually the main thread.
     */
    private final Handler handler = new Handler();

    private View view;
    private int duration = LENGTH_SHORT;
    private float verticalMargin;
    private float horizontalMargin;
    private int xOffset;
    private int yOffset;
    private int gravity = Gravity.CENTER;
    private View addedView;
    private WindowManager windowManager;
    private final LayoutParams layoutParams = new LayoutParams();

    private final Runnable showRunnable = new ShowRunnable(this);

    private final Runnable hideRunnable = new HideRunnable(this);

    public static CToast makeText(Context context, CharSequence text,
            int duration) {
        CToast toast = new CToast(context);
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // The text box is half the screen width wide and a tenth of it tall: on a 1080-pixel-wide
        // screen, 540 by 108.
        linearLayout.addView(textView,
                context.getResources().getDisplayMetrics().widthPixels / 2,
                context.getResources().getDisplayMetrics().widthPixels / 10);
        toast.setView(linearLayout);
        toast.setDuration(duration);
        return toast;
    }

    public CToast(Context context) {
        init(context);
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    public float getVerticalMargin() {
        return verticalMargin;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public int getGravity() {
        return gravity;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void show() {
        // A hide still pending from an earlier show would take this one down too early.
        handler.removeCallbacks(hideRunnable);
        handler.post(showRunnable);
        // A duration of zero or less posts no hide, so the view stays until cancel is called.
        if (duration > 0) {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    public void cancel() {
        // The delayed hide posted by show stays queued, and removeView does nothing once the view
        // is gone.
        handler.post(hideRunnable);
    }

    private void init(Context context) {
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // Not touchable or focusable, so input passes to the window beneath, and the screen stays
        // on while the toast is shown.
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        // Current Android versions refuse a toast-type window without a token, so this is an
        // application window that takes its token from the activity's WindowManager.
        layoutParams.type = LayoutParams.TYPE_APPLICATION;
        layoutParams.setTitle("Toast");

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    final void showView() {
        // Showing the view already on screen does nothing, so a repeated show only restarts the
        // hide timer.
        if (addedView == view) {
            return;
        }
        removeView();
        addedView = view;
        final int gravity = this.gravity;
        layoutParams.gravity = gravity;
        // Fill gravities also need a weight of 1 for the window to stretch on that axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        layoutParams.verticalMargin = verticalMargin;
        layoutParams.horizontalMargin = horizontalMargin;
        // A view still attached elsewhere is detached first, since the window manager will not add
        // a view that already has a parent.
        if (addedView.getParent() != null) {
            windowManager.removeView(addedView);
        }
        windowManager.addView(addedView, layoutParams);
    }

    final void removeView() {
        if (addedView != null) {
            if (addedView.getParent() != null) {
                windowManager.removeView(addedView);
            }
            // Cleared so the next showView adds the view again instead of returning early.
            addedView = null;
        }
    }

}
