package com.dorrorel.uycnr.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The first page of a keyword search: the matching news.
 */
public class SearchKey {

    private static final String FIELD_NEWS = "news";

    @SerializedName(FIELD_NEWS)
    private List<News> mNews;

    /**
     * Null when the answer has no news field.
     */
    public List<News> getNews() {
        return mNews;
    }

}
