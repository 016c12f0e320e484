package com.dorrorel.uycnr.item;

/**
 * A favourite stored by DbUtils (key id): type 1 is a news article, type 2 a programme. mId is
 * the news id or the programme's id and is queried as column "mid".
 */
public class FavItem {

    /**
     * The record's key, separate from mId, which holds the content's id.
     */
    private int id;
    /**
     * A String, so a numeric news or programme id is stored and compared as text.
     */
    private String mId;
    private String title;
    private String des;
    private long time;
    private int type;
    private int duration;
    private String channelId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 1 means news and 2 a programme; this class has no getter for it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
