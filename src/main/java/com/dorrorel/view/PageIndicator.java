/*
 * An indicator that follows a ViewPager: it is itself a page-change listener, can be bound with an
 * optional initial page, and relays page changes to one extra listener.
 */
package com.dorrorel.view;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface PageIndicator extends OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(OnPageChangeListener listener);
    void notifyDataSetChanged();
}
