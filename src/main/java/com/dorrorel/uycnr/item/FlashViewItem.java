package com.dorrorel.uycnr.item;

/**
 * The banner of a news list: title and image URL.
 */
public class FlashViewItem {

    private final String mTitle;
    private final String mImage;

    /**
     * Both fields are final, so changing the title or the image needs a new item.
     */
    public FlashViewItem(String title, String image) {
        mTitle = title;
        mImage = image;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmImage() {
        return mImage;
    }

}
