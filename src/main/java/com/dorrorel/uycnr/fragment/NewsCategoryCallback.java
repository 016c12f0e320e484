package com.dorrorel.uycnr.fragment;

import com.dorrorel.uycnr.item.NewsCategory;
import com.google.gson.Gson;

/**
 * Parses the news categories into the fragment and shows content; a failure shows the error view.
 */
class NewsCategoryCallback extends com.lidroid.xutils.e.a.d<String> {

    private final NewsFragment fragment;

    NewsCategoryCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.lidroid.xutils.d.c error, String strMsg) {
        fragment.showLoadError();
        com.lidroid.xutils.util.d.a("lazyLoad  onFailure   ");
    }

    @Override
    public void a(com.lidroid.xutils.e.e<String> responseInfo) {
        Gson gson = new Gson();
        // The parsed categories are not passed to an adapter here; showContent has to read
        // newsCategory.
        fragment.newsCategory = gson.fromJson(responseInfo.a, NewsCategory.class);
        fragment.showContent();
        com.lidroid.xutils.util.d.a("lazyLoad  onSuccess   " + responseInfo.a);
    }
}
