/*
 * Carries one news entry that Gson decodes, and passes it between Android components as a
 * Parcelable. writeToParcel writes image, id, title, time and channel id, and the Parcel
 * constructor reads them back in that same order.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a news page (NewsList "news", SearchKey "news"); time is in seconds, as the
 * StringUtils formatters that show it expect.
 */
public class News implements Parcelable {

    private static final String FIELD_IMG = "img";
    private static final String FIELD_ID = "id";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_CHANNELID = "channel_id";

    @SerializedName(FIELD_IMG)
    private String mImg;
    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_TIME)
    private long mTime;
    @SerializedName(FIELD_CHANNELID)
    private int channel_id;

    public String getImg() {
        return mImg;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getTime() {
        return mTime;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public News() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side alone shifts
     * every later value into the wrong field.
     */
    public News(Parcel in) {
        mImg = in.readString();
        mId = in.readInt();
        mTitle = in.readString();
        mTime = in.readLong();
        channel_id = in.readInt();
    }

    /**
     * Lets Android rebuild News objects, and arrays of them, from a Parcel. The field must keep
     * the name CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Zero, because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(mImg);
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeLong(mTime);
        dest.writeInt(channel_id);
    }

}
