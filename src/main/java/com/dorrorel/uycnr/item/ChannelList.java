/*
 * Wraps one JSON reply holding a time stamp, a list of channel items and a list of novel items,
 * mapped by Gson through the key constants, and carries it across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one order: novel items, channel
 * items, then time.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelList implements Parcelable {

    private static final String FIELD_TIME = "time";
    private static final String FIELD_CHANNEL_ITEM = "channel_item";
    private static final String FIELD_NOVEL_ITEM = "novel_item";

    /**
     * Boxed Long, so it stays null when the reply has no "time" key.
     */
    @SerializedName(FIELD_TIME)
    private Long mTime;
    @SerializedName(FIELD_CHANNEL_ITEM)
    private List<ChannelItem> mChannelItems;
    @SerializedName(FIELD_NOVEL_ITEM)
    private List<NovelItem> mNovelItems;

    public void setNovelItems(List<NovelItem> list) {
        mNovelItems = list;
    }

    public List<NovelItem> getNovelItems() {
        return mNovelItems;
    }

    public void setChannelItems(List<ChannelItem> list) {
        mChannelItems = list;
    }

    public List<ChannelItem> getChannelItems() {
        return mChannelItems;
    }

    public void setTime(Long time) {
        mTime = time;
    }

    public Long getTime() {
        return mTime;
    }

    public ChannelList() {

    }

    public static final Parcelable.Creator<ChannelList> CREATOR = new Parcelable.Creator<ChannelList>() {
        public ChannelList createFromParcel(Parcel in) {
            return new ChannelList(in);
        }

        public ChannelList[] newArray(int size) {
            return new ChannelList[size];
        }
    };

    /**
     * Fresh lists are created before readTypedList fills them, so both lists are non-null after
     * unparceling; time comes back as a plain long, so a null time written as 0 returns as 0, not
     * null.
     */
    public ChannelList(Parcel in) {
        mNovelItems = new ArrayList<NovelItem>();
        in.readTypedList(mNovelItems, NovelItem.CREATOR);
        mChannelItems = new ArrayList<ChannelItem>();
        in.readTypedList(mChannelItems, ChannelItem.CREATOR);
        mTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mNovelItems);
        dest.writeTypedList(mChannelItems);
        // A reply without "time" is written as 0.
        dest.writeLong(mTime == null ? 0 : mTime);
    }

}
