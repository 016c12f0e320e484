package com.dorrorel.uycnr.fragment;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.item.LiveList;
import com.google.gson.Gson;

/**
 * Loads the live list, clears the old live views, and posts message 1 so the list is built on the
 * handler's thread.
 */
class LiveListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final RadioFragment fragment;

    LiveListCallback(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        // A failed request is logged and, with a network, shows the error view with its Retry;
        // without one the no-connection view stays.
        LogUtils.log("出错了:" + msg);
        if (fragment.networkType != 0) {
            fragment.onLiveListError();
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            // The views are cleared before parsing, so a parse failure leaves them empty until
            // onLiveListError runs.
            fragment.clearLiveViews();
            Gson gson = new Gson();
            fragment.liveList = gson.fromJson(responseInfo.result, LiveList.class);
            // a Retry that loads takes the error view away
            fragment.showContent();
            fragment.handler.obtainMessage(1).sendToTarget();
        } catch (Exception e) {
            fragment.onLiveListError();
        }
    }
}
