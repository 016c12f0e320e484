/*
 * Holds one ad entry from a JSON reply, with Gson filling the private fields through the
 * @SerializedName keys held in the constants, and lets the entry travel between Android components
 * as a Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them: image, id, title, time, channel id, document source. Equality and hashing look only
 * at the id.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Adv implements Parcelable {

    private static final String FIELD_IMG = "img";
    private static final String FIELD_ID = "id";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_TIME = "time";

    private static final String FIELD_CHANNELID = "channel_id";
    private static final String FIELD_DOC_SOURCE = "doc_source";

    @SerializedName(FIELD_IMG)
    private String mImg;
    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_TIME)
    private String mTime;
    @SerializedName(FIELD_CHANNELID)
    private int channel_id;
    @SerializedName(FIELD_DOC_SOURCE)
    private String doc_source;

    public void setImg(String img) {
        mImg = img;
    }

    public String getImg() {
        return mImg;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTime() {
        return mTime;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getDoc_source() {
        return doc_source;
    }

    public void setDoc_source(String doc_source) {
        this.doc_source = doc_source;
    }

    /**
     * Two Adv objects with the same id are equal even if their titles or images differ, so sets
     * and list lookups treat them as one entry; a null argument fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Adv) && ((Adv) o).getId() == mId;
    }

    /**
     * Consistent with equals because it hashes only the id; Integer's hash is its value, so an id
     * of 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return Integer.valueOf(mId).hashCode();
    }

    public Adv() {
    }

    /**
     * Reads six values in write order; a Parcel carries no field names, so reordering either side
     * shifts every later read, e.g. an int read where a string was written.
     */
    public Adv(Parcel in) {
        mImg = in.readString();
        mId = in.readInt();
        mTitle = in.readString();
        mTime = in.readString();
        channel_id = in.readInt();
        doc_source = in.readString();
    }

    public static final Parcelable.Creator<Adv> CREATOR = new Parcelable.Creator<Adv>() {
        public Adv createFromParcel(Parcel in) {
            return new Adv(in);
        }

        public Adv[] newArray(int size) {
            return new Adv[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImg);
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeString(mTime);
        dest.writeInt(channel_id);
        dest.writeString(doc_source);
    }

}
