package com.dorrorel.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel showing the items of a WheelViewAdapter with the current one centred. A vertical
 * drag moves it item by item and snaps to the nearest item on release.
 */
public class WheelView extends LinearLayout {
	/** Rows shown at once; one more row above and below comes into view while dragging. */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/**
	 * 0 until the first measure; touches are passed on until then. Once measured it is at least 1,
	 * so it can be used as a divisor.
	 */
	private int itemHeight;
	/** Drag distance not yet turned into whole items, in pixels (down is positive). */
	private int scrollingOffset;
	private float lastY;
	private boolean isScrolling;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildItems();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		// Unregistering keeps the old adapter from rebuilding this wheel.
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		// adapter must not be null.
		viewAdapter.registerDataSetObserver(dataObserver);
		// Resets to the first item without telling the changing listeners.
		currentItem = 0;
		scrollingOffset = 0;
		buildItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Jumps to the item at once; animated is accepted for the callers and not animated.
	 */
	public void setCurrentItem(int index, boolean animated) {
		scrollingOffset = 0;
		moveTo(index);
		buildItems();
	}

	/** Clamps index to the adapter and tells the changing listeners when the item changes. */
	private void moveTo(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// With an empty adapter the clamp gives 0 and the call returns. Listeners hear only real
		// changes.
		index = Math.max(0, Math.min(index, count - 1));
		if (count == 0 || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	/**
	 * Rebuilds the rows from currentItem - 3 to currentItem + 3 (empty rows outside the adapter)
	 * and colours the centre one.
	 */
	private void buildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		// half is 5 / 2 + 1 = 3, so seven rows are built: three above, the centre row and three
		// below.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount()
					? viewAdapter.getItem(i, null, this, true)
					: viewAdapter.getEmptyItem(null, this);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			if (i == currentItem) {
				viewAdapter.setCurrentTextViewColor(item, this);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() > 0) {
			// With seven rows, child 3 is the current item. Every row is forced to its height.
			View centre = getChildAt(getChildCount() / 2);
			centre.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = Math.max(centre.getMeasuredHeight(), 1);
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).getLayoutParams().height = itemHeight;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Asks for five rows, e.g. 200 px for rows of 40 px, within what the parent allows.
		setMeasuredDimension(getMeasuredWidth(),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateScroll();
	}

	/** Puts the centre row in the middle of the wheel, moved by the pending drag offset. */
	private void updateScroll() {
		// Example: rows of 40 px and height 200 give centreTop 120. The scroll is then 40 minus
		// the offset, and the centre row sits at 80 to 120 on screen.
		int centreTop = (VISIBLE_ITEMS / 2 + 1) * itemHeight;
		scrollTo(0, centreTop - (getHeight() - itemHeight) / 2 - scrollingOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null || itemHeight == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// dy is truncated to whole pixels, and lastY moves by the same amount, so the fraction
			// carries over to the next move.
			int dy = (int) (event.getY() - lastY);
			scrollingOffset += dy;
			lastY += dy;
			// Division truncates toward zero. An offset of 90 with rows of 40 moves 2 items and
			// keeps 10.
			scroll(scrollingOffset / itemHeight);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// snap to the nearest item
			scroll(Math.round((float) scrollingOffset / itemHeight));
			scrollingOffset = 0;
			updateScroll();
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Moves the given number of whole items up the list (a downward drag shows earlier items) and
	 * keeps the rest of the drag as offset; the first and last item stop it.
	 */
	private void scroll(int items) {
		int old = currentItem;
		moveTo(currentItem - items);
		// Subtracts only the distance actually moved. When the clamp stops at an end, the rest
		// stays as offset.
		scrollingOffset -= (old - currentItem) * itemHeight;
		// At either end the overdrag is capped at half an item, and the release rounds it back.
		if (currentItem == 0) {
			scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
		}
		if (currentItem == viewAdapter.getItemsCount() - 1) {
			scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
		}
		if (old != currentItem) {
			buildItems();
		}
		updateScroll();
	}
}
