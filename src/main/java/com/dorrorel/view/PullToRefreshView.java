/*
 * Implements pull-to-refresh and pull-to-load-more over one AdapterView child by moving a single
 * value, the header's top margin. The margin rests at minus the header height and rises towards
 * zero as the list is pulled down. Pulling up makes it more negative, which lifts the whole
 * column, footer included. onInterceptTouchEvent claims a drag and sets pullState, onTouchEvent
 * moves the margin and calls a listener on release, and refreshing blocks new pulls until a
 * complete method clears it.
 */
package com.dorrorel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.uycnr.R;

/**
 * Vertical container around a list: pulling the list down past its top shows the header and, once
 * released far enough, asks for a refresh; pulling up past its end does the same with the footer
 * to load more. The listener's work ends with onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * pullState holds one of these while a pull is in progress and 0 otherwise; while it is 0,
	 * onTouchEvent hands events to the superclass.
	 */
	private static final int PULL_DOWN = 1, PULL_UP = 2;

	private final View headerView, footerView;
	private final int headerHeight, footerHeight;
	private AdapterView<?> adapterView;
	private int pullState;
	private boolean refreshing;
	private int lastY;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		headerHeight = measureHeight(headerView);
		footerHeight = measureHeight(footerView);
		// the header sits above the top edge until pulled
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, params);
		setHeaderState(R.string.pull_to_refresh_pull_label, false);
		setFooterState(R.string.pull_to_refresh_footer_pull_label, false);
	}

	/**
	 * Measures with no size limits so the natural height is known before any layout; the
	 * constructor needs it to hide the header behind a negative margin.
	 */
	private static int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Override
	protected void onFinishInflate() {
		// The footer is added after the XML children, so it is the last child and starts below the
		// visible area. The loop keeps the last AdapterView child; without one, adapterView stays
		// null and no pull is ever intercepted.
		super.onFinishInflate();
		// the footer goes below the list, outside the bottom edge
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		onFooterRefreshListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = y;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && !refreshing && adapterView != null) {
			// Moves are measured from the ACTION_DOWN position, since lastY is not updated here,
			// so the first intercepted move already carries the whole drag.
			int deltaY = y - lastY;
			View first = adapterView.getChildAt(0);
			View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
			// A downward drag is taken over only when a header listener is set and either the list
			// is empty or its first row is fully in view at the top.
			if (deltaY > 0 && onHeaderRefreshListener != null
					&& (first == null || adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= 0)) {
				pullState = PULL_DOWN;
				return true;
			}
			// An upward drag is taken over only when a footer listener is set and the last adapter
			// row shows with its bottom inside the list.
			if (deltaY < 0 && onFooterRefreshListener != null && last != null
					&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& last.getBottom() <= adapterView.getHeight()) {
				pullState = PULL_UP;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (refreshing || pullState == 0) {
			return super.onTouchEvent(e);
		}
		int y = (int) e.getRawY();
		int top = headerTopMargin();
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// the content follows the finger at half speed, towards the pulled side only
			top += (y - lastY) / 2;
			// The clamp keeps the margin on the pulled side of its rest value, so moving the
			// finger back can close the gap but never pull the other way. Example: with a 60 px
			// header, pulling down 50 px from rest gives -60 + 25 = -35.
			top = pullState == PULL_DOWN ? Math.max(top, -headerHeight) : Math.min(top, -headerHeight);
			setHeaderTopMargin(top);
			lastY = y;
			if (pullState == PULL_DOWN) {
				setHeaderState(top >= 0 ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label, false);
			} else {
				// Example with a 60 px header and a 50 px footer: the label switches to release
				// once the margin reaches -110. That is when the content has risen by the full
				// footer height, after about 100 px of finger travel.
				setFooterState(-top >= headerHeight + footerHeight ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label, false);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The intercept sets pullState only when the matching listener is set. A release short
			// of either threshold snaps back to the rest margin.
			if (pullState == PULL_DOWN && top >= 0) {
				refreshing = true;
				setHeaderTopMargin(0);
				setHeaderState(R.string.pull_to_refresh_refreshing_label, true);
				onHeaderRefreshListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && -top >= headerHeight + footerHeight) {
				refreshing = true;
				setHeaderTopMargin(-headerHeight - footerHeight);
				setFooterState(R.string.pull_to_refresh_footer_refreshing_label, true);
				onFooterRefreshListener.onFooterRefresh(this);
			} else {
				setHeaderTopMargin(-headerHeight);
			}
			pullState = 0;
			return true;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * Must be called once the header listener's work is done; otherwise refreshing stays true and
	 * every later pull is ignored.
	 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		setHeaderState(R.string.pull_to_refresh_pull_label, false);
	}

	/** Ends the refresh and shows lastUpdated (e.g. the refresh time) in the header. */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		((TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at)).setText(lastUpdated);
		onHeaderRefreshComplete();
	}

	/**
	 * Returns the footer to below the list by restoring the header's rest margin, because the
	 * footer only ever moved through that margin.
	 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		setFooterState(R.string.pull_to_refresh_footer_pull_label, false);
	}

	private int headerTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		((LayoutParams) headerView.getLayoutParams()).topMargin = topMargin;
		headerView.requestLayout();
	}

	/** The arrow points the way to pull, and turns round once a release would refresh. */
	private void setHeaderState(int textId, boolean busy) {
		setState(headerView, R.id.pull_to_refresh_text, R.id.pull_to_refresh_image,
				R.id.pull_to_refresh_progress, textId, busy,
				textId == R.string.pull_to_refresh_release_label ? R.drawable.ic_pulltorefresh_arrow_up
						: R.drawable.ic_pulltorefresh_arrow);
	}

	/**
	 * Unlike the header, the footer shows the up arrow while pulling and the plain arrow once a
	 * release would load.
	 */
	private void setFooterState(int textId, boolean busy) {
		setState(footerView, R.id.pull_to_load_text, R.id.pull_to_load_image,
				R.id.pull_to_load_progress, textId, busy,
				textId == R.string.pull_to_refresh_footer_release_label ? R.drawable.ic_pulltorefresh_arrow
						: R.drawable.ic_pulltorefresh_arrow_up);
	}

	private static void setState(View view, int textViewId, int imageId, int progressId, int textId,
			boolean busy, int arrowId) {
		((TextView) view.findViewById(textViewId)).setText(textId);
		ImageView arrow = (ImageView) view.findViewById(imageId);
		arrow.setImageResource(arrowId);
		arrow.setVisibility(busy ? View.GONE : View.VISIBLE);
		view.findViewById(progressId).setVisibility(busy ? View.VISIBLE : View.GONE);
	}
}
