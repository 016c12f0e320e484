/*
 * Supplies the page count and an icon resource id for each page index.
 */
package com.dorrorel.view;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
