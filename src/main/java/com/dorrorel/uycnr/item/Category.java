/*
 * Gson fills the three fields from their JSON keys. Parcelable lets a category travel in an Intent
 * or Bundle, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A news category of NewsCategory "category"; show_pic 1 means its list shows a banner and covers.
 */
public class Category implements Parcelable {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_SHOW_PIC = "show_pic";

    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;
    @SerializedName(FIELD_SHOW_PIC)
    private int mShowPic;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getShow_pic() {
        return mShowPic;
    }

    public Category() {
    }

    /**
     * Reads in the same order that writeToParcel writes, id, name, then show_pic. Changing one
     * order without the other would shift values into the wrong fields.
     */
    public Category(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mShowPic = in.readInt();
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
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
        dest.writeInt(mShowPic);
    }

}
