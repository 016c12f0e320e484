/*
 * Holds one detail record from JSON (editor, content, title, time, id, share URL, image and
 * document source), mapped by Gson through the key constants, and makes it Parcelable so NewsView
 * can nest it or components can pass it on. The Parcel order (content, id, time, editor, title,
 * share URL, image, document source) differs from the field declaration order, so a new field must
 * be added at the same position in both the Parcel constructor and writeToParcel.
 */
package com.dorrorel.uycnr.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Detail implements Parcelable {

    private static final String FIELD_EDITOR = "editor";
    private static final String FIELD_CONTENT = "content";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_ID = "id";
    /**
     * The JSON key "share_url" maps to mShareurl, exposed through getShare_url and setShare_url.
     */
    private static final String FIELD_SHAREURL = "share_url";
    private static final String FIELD_IMG = "img";
    private static final String FIELD_DOC_SOURCE_NAME = "doc_source";

    @SerializedName(FIELD_EDITOR)
    private String mEditor;
    @SerializedName(FIELD_CONTENT)
    private String mContent;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_TIME)
    private String mTime;
    /**
     * Primitive int, so a reply without "id" leaves it at 0 rather than null.
     */
    @SerializedName(FIELD_ID)
    private int mId;
    @SerializedName(FIELD_SHAREURL)
    private String mShareurl;

    @SerializedName(FIELD_IMG)
    private String mImg;
    @SerializedName(FIELD_DOC_SOURCE_NAME)
    private String doc_source;

    public void setEditor(String editor) {
        mEditor = editor;
    }

    public String getEditor() {
        return mEditor;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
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

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getShare_url() {
        return mShareurl;
    }

    public void setShare_url(String url) {
        this.mShareurl = url;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        this.mImg = img;
    }

    public String getDoc_source() {
        return doc_source;
    }

    public void setDoc_source(String doc_source) {
        this.doc_source = doc_source;
    }

    public Detail() {
    }

    /**
     * Reads eight values, readInt for the id and readString for the rest; the type of each read
     * must match the write at the same position, since a Parcel carries no field names.
     */
    public Detail(Parcel in) {
        mContent = in.readString();
        mId = in.readInt();
        mTime = in.readString();
        mEditor = in.readString();
        mTitle = in.readString();
        mShareurl = in.readString();
        mImg = in.readString();
        doc_source=in.readString();
    }

    public static final Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(mContent);
        dest.writeInt(mId);
        dest.writeString(mTime);
        dest.writeString(mEditor);
        dest.writeString(mTitle);
        dest.writeString(mShareurl);
        dest.writeString(mImg);
        dest.writeString(doc_source);
    }

}
