/*
 * Holds one novel entry from JSON (an id, a name and a list of chapters), mapped by Gson through
 * the key constants, and makes it Parcelable. The Parcel order is chapters, id, name in both
 * writeToParcel and the Parcel constructor. Equality and hashing use only the id.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Novel implements Parcelable {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_CHAPTER = "chapter";

    @SerializedName(FIELD_CHAPTER)
    private List<Chapter> mChapters;
    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_NAME)
    private String mName;

    public void setChapters(List<Chapter> chapters) {
        mChapters = chapters;
    }

    public List<Chapter> getChapters() {
        return mChapters;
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

    /**
     * Entries with the same id are equal whatever their names or chapters, so a reloaded copy
     * matches the old one in a list or set.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Novel) && ((Novel) o).getId() == mId;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(mId).hashCode();
    }

    public Novel() {

    }

    /**
     * Chapters are rebuilt through Chapter.CREATOR into a new ArrayList, so the list is never null
     * after unparceling.
     */
    public Novel(Parcel in) {
        mChapters = new ArrayList<Chapter>();
        in.readTypedList(mChapters, Chapter.CREATOR);
        mId = in.readInt();
        mName = in.readString();
    }

    public static final Creator<Novel> CREATOR = new Parcelable.Creator<Novel>() {
        public Novel createFromParcel(Parcel in) {
            return new Novel(in);
        }

        public Novel[] newArray(int size) {
            return new Novel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mChapters);
        dest.writeInt(mId);
        dest.writeString(mName);
    }

}
