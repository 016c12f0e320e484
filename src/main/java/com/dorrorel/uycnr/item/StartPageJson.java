package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * The start page: the URL of its image.
 */
public class StartPageJson {

    private static final String FIELD_URL = "url";

    @SerializedName(FIELD_URL)
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

}
