/*
 * Holds the server's answer about the newest app version. Gson fills it from the keys ver,
 * updateName, description and url, and it is read back only through getters, since it has no
 * setters.
 */
package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version on the server: version code, version name, description and download URL.
 */
public class NetVersionJson {

    /**
     * Each constant is the JSON key for the field annotated with it below, so renaming a Java
     * field leaves the wire format unchanged.
     */
    private static final String FIELD_VER = "ver";
    private static final String FIELD_UPDATENAME = "updateName";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_URL = "url";

    @SerializedName(FIELD_VER)
    private int mVer;
    @SerializedName(FIELD_UPDATENAME)
    private String mUpdateName;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    @SerializedName(FIELD_URL)
    private String mUrl;

    public int getVer() {
        return mVer;
    }

    public String getUpdateName() {
        return mUpdateName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }

}
