/*
 * Decoded by Gson only, with no setters and no Parcelable support; id, play URL and share URL come
 * from the JSON keys id, url and share_url.
 */
package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * Play and share URLs of one channel replay.
 */
public class InfoProgram {

    private static final String FIELD_ID = "id";
    private static final String FIELD_URL = "url";
    private static final String FIELD_SHARE_URL = "share_url";

    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_URL)
    private String mUrl;
    @SerializedName(FIELD_SHARE_URL)
    private String mShareUrl;

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getShare_url() {
        return mShareUrl;
    }

}
