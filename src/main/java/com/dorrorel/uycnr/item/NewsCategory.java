/*
 * Wraps one JSON reply with a list of categories, a time stamp, a response code and a response
 * message, mapped by Gson through the key constants, and carries it as a Parcelable. Parcel order
 * is categories, time, code, message, read back in the same order by the Parcel constructor.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsCategory implements Parcelable {

    private static final String FIELD_CATEGORY = "category";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_RESPCODE = "respCode";
    private static final String FIELD_RESPMSG = "respMsg";

    @SerializedName(FIELD_CATEGORY)
    private List<Category> mCategories;
    /**
     * Boxed so a missing "time" key stays null until parcelled.
     */
    @SerializedName(FIELD_TIME)
    private Long mTime;
    /**
     * Primitive int: a reply without "respCode" leaves 0; its meaning is not checked here.
     */
    @SerializedName(FIELD_RESPCODE)
    private int respCode;
    @SerializedName(FIELD_RESPMSG)
    private String respMsg;

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public void setTime(Long time) {
        mTime = time;
    }

    public Long getTime() {
        return mTime;
    }

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public NewsCategory() {

    }

    /**
     * Category objects are rebuilt through Category.CREATOR into a new list, so the list is
     * non-null after unparceling; time comes back unboxed, turning an absent time into 0.
     */
    public NewsCategory(Parcel in) {
        mCategories = new ArrayList<Category>();
        in.readTypedList(mCategories, Category.CREATOR);
        mTime = in.readLong();
        respCode=in.readInt();
        respMsg =in.readString();
    }

    public static final Parcelable.Creator<NewsCategory> CREATOR = new Parcelable.Creator<NewsCategory>() {
        public NewsCategory createFromParcel(Parcel in) {
            return new NewsCategory(in);
        }

        public NewsCategory[] newArray(int size) {
            return new NewsCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mCategories);
        // A reply without "time" is written as 0.
        dest.writeLong(mTime == null ? 0 : mTime);
        dest.writeInt(respCode);
        dest.writeString(respMsg);
    }

}
