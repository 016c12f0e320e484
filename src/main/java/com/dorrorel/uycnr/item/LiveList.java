/*
 * Wraps one JSON reply with a live URL, a time stamp and a list of LiveItem entries, mapped by
 * Gson through the key constants, and carries it as a Parcelable. The URL is written first, then
 * the item list via writeTypedList, then the time, and the Parcel constructor reads them back in
 * that order.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveList implements Parcelable {
    private static final String FIELD_LIVE_URL = "live_url";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_LIVE_ITEM = "live_item";

    @SerializedName(FIELD_LIVE_URL)
    private String mLiveUrl;
    @SerializedName(FIELD_LIVE_ITEM)
    private List<LiveItem> mLiveItems;
    @SerializedName(FIELD_TIME)
    private Long mTime;

    /**
     * The item part comes from the list's own toString, which calls each LiveItem's toString, so
     * item URLs do not appear.
     */
    @Override
    public String toString() {
        return "LiveList [mLiveUrl=" + mLiveUrl + ", mLiveItems="
                + mLiveItems + ", mTime=" + mTime + "]";
    }

    public void setLiveUrl(String liveUrl) {
        mLiveUrl = liveUrl;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public LiveList() {
    }

    public void setLiveItems(List<LiveItem> list) {
        mLiveItems = list;
    }

    public List<LiveItem> getLiveItems() {
        return mLiveItems;
    }

    public void setTime(Long time) {
        mTime = time;
    }

    public Long getTime() {
        return mTime;
    }

    /**
     * Items are rebuilt through LiveItem.CREATOR into a new ArrayList; time returns as a long, so
     * an absent time, written as 0, reads back as 0.
     */
    public LiveList(Parcel in) {
        mLiveUrl = in.readString();
        mLiveItems = new ArrayList<LiveItem>();
        in.readTypedList(mLiveItems, LiveItem.CREATOR);
        mTime = in.readLong();
    }

    public static final Creator<LiveList> CREATOR = new Parcelable.Creator<LiveList>() {
        public LiveList createFromParcel(Parcel in) {
            return new LiveList(in);
        }

        public LiveList[] newArray(int size) {
            return new LiveList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLiveUrl);
        dest.writeTypedList(mLiveItems);
        // A list without "time" is written as 0.
        dest.writeLong(mTime == null ? 0 : mTime);
    }

}
