package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * The start-up information popup: image, content and text; without content no popup is built.
 */
public class InfoPopNews {

    /**
     * JSON keys Gson reads; changing a constant changes which field gets filled.
     */
    private static final String FIELD_IMG = "img";
    private static final String FIELD_CONTENT = "content";
    private static final String FIELD_TEXT = "text";

    @SerializedName(FIELD_IMG)
    private String mImg;
    @SerializedName(FIELD_CONTENT)
    private String mContent;
    @SerializedName(FIELD_TEXT)
    private String mText;

    public String getImg() {
        return mImg;
    }

    /**
     * Null or absent content means no popup; img and text are null when missing.
     */
    public String getContent() {
        return mContent;
    }

    public String getText() {
        return mText;
    }

}
