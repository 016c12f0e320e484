/*
 * Decodes an audio book entry from JSON with Gson and carries it between components as a
 * Parcelable, writing and reading id, name and image in one fixed order.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An audio book of ChannelList "novel_item": id, name and cover image.
 */
public class NovelItem implements Parcelable {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_IMG = "img";

    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;
    @SerializedName(FIELD_IMG)
    private String mImg;

    public String getName() {
        return mName;
    }

    public String getImg() {
        return mImg;
    }

    public NovelItem() {
    }

    /**
     * Must mirror writeToParcel: the int id first, then name, then image. The id travels in the
     * parcel even though only name and image have getters.
     */
    public NovelItem(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mImg = in.readString();
    }

    public static final Parcelable.Creator<NovelItem> CREATOR = new Parcelable.Creator<NovelItem>() {
        public NovelItem createFromParcel(Parcel in) {
            return new NovelItem(in);
        }

        public NovelItem[] newArray(int size) {
            return new NovelItem[size];
        }
    };

    /**
     * Zero, as no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mImg);
    }

}
