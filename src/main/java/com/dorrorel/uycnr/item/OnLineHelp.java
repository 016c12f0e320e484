/*
 * Holds the help page text that Gson reads from the content key; with no setter, only decoding
 * fills it.
 */
package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * The online help page content (HTML).
 */
public class OnLineHelp {

    private static final String FIELD_CONTENT = "content";

    @SerializedName(FIELD_CONTENT)
    private String mContent;

    public String getContent() {
        return mContent;
    }

}
