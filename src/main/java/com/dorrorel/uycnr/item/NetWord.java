package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * The search word list: decoded by Gson with the list's URL and version, then stored by DbUtils
 * (key id) with url replaced by the downloaded comma-separated words.
 */
public class NetWord {

    private static final String FIELD_URL = "url";
    private static final String FIELD_VER = "ver";

    /**
     * The DbUtils key. It has no annotation, so Gson fills it only from a JSON field named id.
     */
    private int id;
    @SerializedName(FIELD_URL)
    private String mUrl;
    @SerializedName(FIELD_VER)
    private int mVer;

    public String getUrl() {
        return mUrl;
    }

    /**
     * Replaces the list URL with the downloaded comma-separated words before the row is stored.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public int getVer() {
        return mVer;
    }

}
