package com.dorrorel.uycnr.item;

/**
 * One entry of the player's list: a live or replayed programme, a channel replay (cid and day)
 * or a novel chapter (onlyId: cid alone). date is the display date, day the yyyyMMdd key; status
 * is that of LiveItem (0 future, 1 past, 2 live). Without playUrl the service asks for the URL.
 */
public class Song {

    /**
     * Fields start at Java defaults: 0, null and false. A chapter therefore needs only cid set and
     * onlyId true.
     */
    private int id;
    private int cid;
    private String name;
    private String date;
    /**
     * Eight-digit yyyyMMdd key of the replayed day. date holds the text for display only.
     */
    private String day;
    private String des;
    /**
     * Null until known. The service then asks for the URL and may set it here.
     */
    private String playUrl;
    private boolean live;
    private int status;
    private long duration;
    /**
     * When true, cid alone identifies the chapter, and id and day are not part of the request.
     */
    private boolean onlyId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isOnlyId() {
        return onlyId;
    }

    public void setOnlyId(boolean onlyId) {
        this.onlyId = onlyId;
    }

}
