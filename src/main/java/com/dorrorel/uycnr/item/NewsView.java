/*
 * Wraps one detail reply (a nested Detail, a time stamp, a response code and a message), mapped by
 * Gson through the key constants and carried as a Parcelable. Unlike the list replies, time is a
 * primitive long, so it needs no null check and a missing key simply leaves 0.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsView implements Parcelable {

    private static final String FIELD_DETAIL = "detail";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_RESPCODE = "respCode";
    private static final String FIELD_RESPMSG = "respMsg";

    @SerializedName(FIELD_DETAIL)
    private Detail mDetail;
    @SerializedName(FIELD_TIME)
    private long mTime;
    @SerializedName(FIELD_RESPCODE)
    private int respCode;
    @SerializedName(FIELD_RESPMSG)
    private String respMsg;

    public void setDetail(Detail detail) {
        mDetail = detail;
    }

    public Detail getDetail() {
        return mDetail;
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

    public void setTime(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }

    public NewsView() {
    }

    public NewsView(Parcel in) {
        // readParcelable uses Detail's class loader to find the class named in the Parcel; a
        // detail written as null comes back as null.
        mDetail = in.readParcelable(Detail.class.getClassLoader());
        mTime = in.readLong();
        respCode = in.readInt();
        respMsg = in.readString();
    }

    public static final Parcelable.Creator<NewsView> CREATOR = new Parcelable.Creator<NewsView>() {
        public NewsView createFromParcel(Parcel in) {
            return new NewsView(in);
        }

        public NewsView[] newArray(int size) {
            return new NewsView[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the content, which lets the constructor
        // rebuild it with readParcelable; flags are passed through unchanged.
        dest.writeParcelable(mDetail, flags);
        dest.writeLong(mTime);
        dest.writeInt(respCode);
        dest.writeString(respMsg);
    }

}
