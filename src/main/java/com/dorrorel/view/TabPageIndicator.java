/*
 * Keeps a row of text tabs in step with a ViewPager. It registers itself as the pager's page
 * listener, builds one tab per adapter page, marks and centres the selected tab, and forwards page
 * events to an optional outside listener. setViewPager must come first, since the other methods
 * use the pager.
 */
package com.dorrorel.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.uycnr.R;

/**
 * Scrollable row of tabs, one per page, titled by the adapter's getPageTitle. A tap selects its
 * page and the selected tab follows the pager. Tabs take the theme's vpiTabPageIndicatorStyle.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	/**
	 * The tapped tab's child index is its page, because tabs are added in page order and nothing
	 * else goes into tabLayout.
	 */
	private final OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			viewPager.setCurrentItem(tabLayout.indexOfChild(view));
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// few tabs share the width, many tabs scroll
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext(), null, R.attr.vpiTabPageIndicatorStyle);
			tab.setGravity(Gravity.CENTER);
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(tabClickListener);
			// Width 0 with weight 1 splits any spare width equally between the tabs.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentItem(viewPager.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == item);
		}
		// An index with no tab, such as on an empty adapter, skips the scroll.
		final View tab = tabLayout.getChildAt(item);
		if (tab != null) {
			// Posted so the tab positions come from a finished layout. Example: a tab with left
			// 400 and width 100 in a 300 px view scrolls to 400 - 100 = 300, which centres the
			// tab.
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
