/*
 * Wraps one news list reply (ad entries as Adv, news entries, a time stamp, a response code and a
 * message), mapped by Gson through the key constants and passed between components as a
 * Parcelable. The Parcel sequence is ads, news, time, code, message; the constructor must read it
 * back in exactly that order, since readTypedList consumes each list's count and items in place.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsList implements Parcelable {

    private static final String FIELD_ADV = "adv";
    private static final String FIELD_NEWS = "news";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_RESPCODE = "respCode";
    private static final String FIELD_RESPMSG = "respMsg";

    @SerializedName(FIELD_ADV)
    private List<Adv> mAdvs;
    @SerializedName(FIELD_NEWS)
    private List<News> mNews;
    @SerializedName(FIELD_TIME)
    private Long mTime;
    /**
     * Defaults to 0 when the reply omits "respCode".
     */
    @SerializedName(FIELD_RESPCODE)
    private int respCode;
    /**
     * Null when the reply omits "respMsg"; writeString and readString carry a null through the
     * Parcel.
     */
    @SerializedName(FIELD_RESPMSG)
    private String respMsg;

    public void setAdv(List<Adv> advs) {
        mAdvs = advs;
    }

    public List<Adv> getAdv() {
        return mAdvs;
    }

    public void setNews(List<News> news) {
        mNews = news;
    }

    public List<News> getNews() {
        return mNews;
    }

    public void setTime(Long time) {
        mTime = time;
    }

    public Long getTime() {
        return mTime;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public NewsList() {
    }

    /**
     * Both lists start as new ArrayLists and are filled through the Adv and News creators; an
     * absent time, written as 0, reads back as 0 rather than null.
     */
    public NewsList(Parcel in) {
        mAdvs = new ArrayList<Adv>();
        in.readTypedList(mAdvs, Adv.CREATOR);
        mNews = new ArrayList<News>();
        in.readTypedList(mNews, News.CREATOR);
        mTime = in.readLong();
        respCode = in.readInt();
        respMsg = in.readString();
    }

    public static final Parcelable.Creator<NewsList> CREATOR = new Parcelable.Creator<NewsList>() {
        public NewsList createFromParcel(Parcel in) {
            return new NewsList(in);
        }

        public NewsList[] newArray(int size) {
            return new NewsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAdvs);
        dest.writeTypedList(mNews);
        // A reply without "time" is written as 0.
        dest.writeLong(mTime == null ? 0 : mTime);
        dest.writeInt(respCode);
        dest.writeString(respMsg);
    }

}
