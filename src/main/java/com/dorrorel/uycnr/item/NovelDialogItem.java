package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The novels with their chapters, as the chapter popup lists them.
 */
public class NovelDialogItem {

    private static final String FIELD_NOVEL = "novel";

    @SerializedName(FIELD_NOVEL)
    private List<Novel> mNovels;

    /**
     * Null when the answer has no novel field.
     */
    public List<Novel> getNovels() {
        return mNovels;
    }

}
