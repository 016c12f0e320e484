/*
 * Handles the reply to the online-help request for OnLineHelpActivity. It parses the JSON into
 * OnLineHelp, works out a language index from the app's current locale, and loads the content into
 * the activity's web view. When there is no content it shows a no-data view, and a failed request
 * shows the error view.
 */
package com.dorrorel.uycnr;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.dorrorel.tool.StringUtils;
import com.dorrorel.tools.UyBaseAndEx;
import com.dorrorel.uycnr.item.OnLineHelp;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Locale;

class OnLineHelpLoadCallback extends RequestCallBack<String> {

    @Override
    public void onFailure(HttpException exception, String msg) {
        this.activity.showErrorView();
        // Only logs whether the error view ended up visible.
        Log.e("is visible1", activity.errorView.getVisibility() == View.VISIBLE ? "yes" : "no");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            OnLineHelp onLineHelp = gson.fromJson(responseInfo.result, OnLineHelp.class);
            String content = onLineHelp.getContent();

            Configuration config = activity.getResources().getConfiguration();
            Locale locale = config.locale;
            String lan = locale.getLanguage(); // 当前语言
            String country = locale.getCountry();
            // Index 1 is ug-CN, 2 is kz-CN, and 3 is kz-TR; any other locale stays 0. Only index 1
            // changes what happens below.
            int langIndex = 0;
            if (lan.equals("ug") && country.equals("CN")) {
                langIndex = 1;
            } else if (lan.equals("kz") && country.equals("CN")) {
                langIndex = 2;
            } else if (lan.equals("kz") && country.equals("TR")) {
                langIndex = 3;
            }

            // Null, blank and empty content all count as no content. A null OnLineHelp throws at
            // getContent and goes to the catch instead.
            boolean hasContent = content != null && !StringUtils.isBlank(content) && !content.equals("");
            if (hasContent) {
                if (langIndex == 1) {
                    // For ug-CN the content is wrapped in the helpHtml template, then punctuation
                    // is converted and toEx applied, with assets as the base URL.
                    activity.otherHtml = activity.helpHtml.replace("{{{html}}}", onLineHelp.getContent());
                    activity.webView.loadDataWithBaseURL("file:///android_asset/", UyBaseAndEx.toEx(activity.convertPunctuation(activity.otherHtml)), "text/html", "utf-8", null);
                    activity.showContentView();
                } else {
                    // Every other locale gets the raw content with no template and no base URL.
                    activity.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    activity.showContentView();
                }
            } else {
                // An empty reply shows no-data instead of the error view, so the two cases stay
                // distinct for the user.
                activity.errorView.showNoData();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", e.toString());
            // a reply that does not parse is shown like a failed request
            activity.showErrorView();
        }

    }

    final OnLineHelpActivity activity;

    OnLineHelpLoadCallback(OnLineHelpActivity activity) {
        super();
        this.activity = activity;
    }

}
