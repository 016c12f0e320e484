/*
 * Handles the reply to a news-detail request for NewsViewActivity. It parses the JSON into
 * NewsView, then fills one of two HTML templates by replacing {{{...}}} placeholders with the
 * article's fields. It loads the result into one of two web views and hides the other. Any
 * failure, a missing detail, or an exception while parsing or filling ends in the activity's error
 * view.
 */
package com.dorrorel.uycnr;

import android.util.Log;
import android.view.View;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tools.UyBaseAndEx;
import com.dorrorel.uycnr.item.NewsView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewsViewLoadCallback extends RequestCallBack<String> {

    @Override
    public void onFailure(HttpException exception, String msg) {
        // A failed request resets the error view without touching the web views.
        this.activity.resetErrorView();
        com.lidroid.xutils.util.LogUtils.d("lazyLoad  onFailure   ");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
       // The URL is rebuilt from the activity's current pageIndex and currentId only for logging;
       // the reply itself comes from responseInfo.
       Log.e("s", ApiUrls.getNewsUrl(this.activity, this.activity.pageIndex, this.activity.currentId));
        try {
            Gson jsonObject = new Gson();
            // If the body parses to null, the getDetail call below throws NullPointerException,
            // which the catch turns into the error view.
            NewsView object = jsonObject.fromJson(responseInfo.result, NewsView.class);
            LogUtils.debug(object == null ? "null" : "not null");
            activity.newsDetail = object.getDetail();
            if (this.activity.newsDetail != null){
                    // Language type 1 selects baseHtml and webView; any other value selects
                    // baseOtherHtml and otherWebView.
                    boolean isJsonData = ApiUrls.getLanguageType(this.activity) == 1;
                    if (isJsonData) {
                        LogUtils.debug("content---");
                        // Each replace works on the result of the one before, so pageHtml grows
                        // step by step from the template; a placeholder missing from the template
                        // is simply left unchanged.
                        activity.pageHtml = activity.baseHtml.replace("{{{title}}}", activity.newsDetail.getTitle());
                        activity.pageHtml = activity.pageHtml.replace("{{{1}}}", activity.getString(R.string.activity_newview_time));
                        // This keeps the first 16 characters. A 19-character time such as
                        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm". A shorter string
                        // throws StringIndexOutOfBoundsException, which leads to the error view.
                        String newsTime = activity.newsDetail.getTime().substring(0, 16);
                        activity.pageHtml = activity.pageHtml.replace("{{{newstime}}}", newsTime);
                        activity.pageHtml = activity.pageHtml.replace("{{{2}}}", activity.getString(R.string.activity_newview_author));
                        activity.pageHtml = activity.pageHtml.replace("{{{newsfrom}}}", activity.newsDetail.getEditor());
                        // The source line is added with its localized label only when the source
                        // is non-empty; otherwise the placeholder is removed.
                        if (activity.newsDetail.getDoc_source().length() > 0) {
                            activity.pageHtml = activity.pageHtml.replace("{{{newsSource}}}", activity.getString(R.string.activity_newview_source) + activity.newsDetail.getDoc_source());
                        } else {
                            activity.pageHtml = activity.pageHtml.replace("{{{newsSource}}}", "");
                        }

                        activity.pageHtml = activity.pageHtml.replace("{{{content}}}", activity.newsDetail.getContent());
                        LogUtils.debug(activity.pageHtml);

                        // Punctuation is converted and the text passed through UyBaseAndEx.toEx
                        // only on this path. The asset base URL lets relative links in the
                        // template resolve to files under assets.
                        activity.webView.loadDataWithBaseURL("file:///android_asset/", UyBaseAndEx.toEx(activity.convertPunctuation(activity.pageHtml)), "text/html", "utf-8", null);
                        activity.webView.setVisibility(View.VISIBLE);
                        activity.otherWebView.setVisibility(View.GONE);
                        isJsonData = true;
                    } else {
                        activity.pageHtml = activity.baseOtherHtml.replace("{{{title}}}", activity.newsDetail.getTitle());
                        activity.pageHtml = activity.pageHtml.replace("{{{1}}}", activity.getString(R.string.activity_newview_time));
                        String newsTime = activity.newsDetail.getTime().substring(0, 16);
                        activity.pageHtml = activity.pageHtml.replace("{{{newstime}}}", newsTime);
                        activity.pageHtml = activity.pageHtml.replace("{{{2}}}", activity.getString(R.string.activity_newview_author));
                        activity.pageHtml = activity.pageHtml.replace("{{{newsfrom}}}", activity.newsDetail.getEditor());
                        if (activity.newsDetail.getDoc_source().length() > 0) {
                            activity.pageHtml = activity.pageHtml.replace("{{{newsSource}}}", activity.getString(R.string.activity_newview_source) + activity.newsDetail.getDoc_source());
                        } else {
                            activity.pageHtml = activity.pageHtml.replace("{{{newsSource}}}", "");
                        }

                        activity.pageHtml = activity.pageHtml.replace("{{{content}}}", activity.newsDetail.getContent());
                        // This path loads the filled template as it is, with no punctuation
                        // conversion or toEx.
                        activity.otherWebView.loadDataWithBaseURL("file:///android_asset/", activity.pageHtml, "text/html", "utf-8", null);
                        activity.webView.setVisibility(View.GONE);
                        activity.otherWebView.setVisibility(View.VISIBLE);
                        isJsonData = false;
                    }

                    // showWebViewType gets 1 for the webView path and 2 for otherWebView.
                    if(isJsonData){
                        activity.showWebViewType(1);
                    } else {
                        activity.showWebViewType(2);
                    }
                }else{
                    // A reply without a detail is treated like a failure.
                    activity.resetErrorView();
                }

        }catch (Exception e){
            e.printStackTrace();
            activity.resetErrorView();
        }
    }

    /**
     * All template fields and both web views live on this activity, and the callback writes
     * newsDetail and pageHtml back into it.
     */
    final NewsViewActivity activity;

    NewsViewLoadCallback(NewsViewActivity activity) {
        super();
        this.activity = activity;
    }
}
