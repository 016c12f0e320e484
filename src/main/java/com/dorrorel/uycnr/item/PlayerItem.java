package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * The stream URL of a chapter or replay.
 */
public class PlayerItem {

    private static final String FIELD_URL = "url";

    @SerializedName(FIELD_URL)
    private String mUrl;

    /**
     * Null when the answer has no url field.
     */
    public String getUrl() {
        return mUrl;
    }

}
