package com.dorrorel.uycnr.item;

/**
 * What a share dialog sends: title, description, icon (a UIL URI, or null) and page URL.
 */
public class ShareItem {

    private String id;
    private String title;
    private String des;
    private String icon;
    private String url;

    public void setId(String id) {
        this.id = id;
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

    public String getIcon() {
        return icon;
    }

    /**
     * Pass null when there is no icon, otherwise a UIL URI.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The page the share links to, separate from the icon URI.
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
