package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hot search keywords, as decoded by Gson.
 */
public class HotWords {

    private static final String FIELD_KEYS = "keys";

    @SerializedName(FIELD_KEYS)
    private List<String> mKeys;

    /**
     * Null when the answer has no keys field, since Gson leaves absent fields unset.
     */
    public List<String> getKeys() {
        return mKeys;
    }

}
