/*
 * Loads the news categories. A successful body parsed by Gson becomes fragment.newsCategory, and
 * the content is shown. An HTTP failure, a parse failure or a null result shows the error view
 * instead.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.uycnr.item.NewsCategory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

class NewsCategoryCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final NewsFragment fragment;

    NewsCategoryCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String strMsg) {
        fragment.showError();
        com.lidroid.xutils.util.LogUtils.d("lazyLoad  onFailure   ");
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        try {
            fragment.newsCategory = gson.fromJson(responseInfo.result, NewsCategory.class);
        } catch (JsonParseException e) {
            // A reply that is not category JSON, such as an error page, counts as a failure.
            fragment.newsCategory = null;
        }
        // Gson returns null for an empty body, so a blank reply also reaches this branch. The
        // method then returns before showContent.
        if (fragment.newsCategory == null) {
            fragment.showError();
            return;
        }
        fragment.showContent();
        com.lidroid.xutils.util.LogUtils.d("lazyLoad  onSuccess   " + responseInfo.result);
    }
}
