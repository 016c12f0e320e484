/*
 * Gson fills the chapter's id and name from their JSON keys. CREATOR rebuilds a chapter from a
 * Parcel so it can be passed between components.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter of Novel "chapter": id and name.
 */
public class Chapter implements Parcelable {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";

    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Chapter() {
    }

    /**
     * Reads the int id and then the name, in the same order that writeToParcel writes them; the
     * two methods must change together.
     */
    public Chapter(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
    }

    public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
    }

}
