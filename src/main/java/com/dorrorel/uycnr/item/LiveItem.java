/*
 * Holds one live entry from JSON (stream URL, duration, share URL, status, id, name and start),
 * mapped by Gson through the key constants, and makes it Parcelable so LiveList can carry a typed
 * list of them. Only the seven annotated fields are stored and parcelled. Equality and hashing use
 * only the id, and toString prints every stored field except the URL.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveItem implements Parcelable {

    private static final String FIELD_URL = "url";
    private static final String FIELD_DURATION = "duration";
    private static final String FIELD_SHARE_URL = "share_url";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_ID = "id";
    private static final String FIELD_PARENTID = "parent_id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_TYPE = "site_id";
    private static final String FIELD_IMG = "img";
    private static final String FIELD_SITEID = "site_id";
    private static final String FIELD_START = "start";

    @SerializedName(FIELD_URL)
    private String mUrl;
    @SerializedName(FIELD_DURATION)
    private int mDuration;
    @SerializedName(FIELD_SHARE_URL)
    private String mShareUrl;
    @SerializedName(FIELD_STATUS)
    private int mStatus;
    /**
     * Primitive id defaults to 0 when the JSON lacks "id", so items without ids all compare equal
     * to each other.
     */
    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;
    /**
     * Start is kept as the raw JSON string; no parsing happens here.
     */
    @SerializedName(FIELD_START)
    private String mStart;

    /**
     * Debug text built by string concatenation; the stream URL is left out, so two items differing
     * only in URL print alike.
     */
    @Override
    public String toString() {
        return "LiveItem [mDuration=" + mDuration + ", mShareUrl="
                + mShareUrl + ", mStatus=" + mStatus + ", mId=" + mId
                + ", mName=" + mName + ", mStart=" + mStart + "]";
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public LiveItem() {

    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setStart(String start) {
        mStart = start;
    }

    public String getStart() {
        return mStart;
    }

    /**
     * Matches any LiveItem with the same id regardless of name, status or URL, so an item rebuilt
     * from a newer reply still matches one with the same id in a list or set; null gives false.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof LiveItem) && ((LiveItem) o).getId() == mId;
    }

    /**
     * Returns the id itself (Integer's hash is its value), keeping equal items in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Integer.valueOf(mId).hashCode();
    }

    /**
     * Duration, share URL, status, id, name, start and the stream URL pass through a Parcel.
     */
    public LiveItem(Parcel in) {
        mDuration = in.readInt();
        mShareUrl = in.readString();
        mStatus = in.readInt();
        mId = in.readInt();
        mName = in.readString();
        mStart = in.readString();
        mUrl = in.readString();
    }

    public static final Creator<LiveItem> CREATOR = new Parcelable.Creator<LiveItem>() {
        public LiveItem createFromParcel(Parcel in) {
            return new LiveItem(in);
        }

        public LiveItem[] newArray(int size) {
            return new LiveItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: duration, share URL, status, id, name, start,
        // URL.
        dest.writeInt(mDuration);
        dest.writeString(mShareUrl);
        dest.writeInt(mStatus);
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mStart);
        dest.writeString(mUrl);
    }

}
