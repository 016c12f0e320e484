/*
 * Gson fills id, name and img from their JSON keys. Parcelable lets a channel be passed in an
 * Intent or Bundle and be rebuilt through CREATOR and the Parcel constructor.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An on-demand channel of ChannelList "channel_item": id, name and cover image.
 */
public class ChannelItem implements Parcelable {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_IMG = "img";

    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;
    @SerializedName(FIELD_IMG)
    private String mImg;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImg() {
        return mImg;
    }

    public ChannelItem() {
    }

    /**
     * Must read in writeToParcel's order: id as an int, then name and img as strings. The two
     * strings are read by position alone, so swapping their order would silently exchange name and
     * image URL.
     */
    public ChannelItem(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mImg = in.readString();
    }

    public static final Parcelable.Creator<ChannelItem> CREATOR = new Parcelable.Creator<ChannelItem>() {
        public ChannelItem createFromParcel(Parcel in) {
            return new ChannelItem(in);
        }

        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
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
        dest.writeString(mImg);
    }

}
