/*
 * Plain holder of a title and two int icon values, all public fields set by the constructor.
 */
package com.dorrorel.uycnr.item;

public class MenuItem {

    public String mTitle;
    public int mIconRes;
    public int mIconRes_selected;

    public MenuItem(String title, int iconRes, int iconSelectedRes) {
        mTitle = title;
        mIconRes = iconRes;
        mIconRes_selected =iconSelectedRes;
    }

}
