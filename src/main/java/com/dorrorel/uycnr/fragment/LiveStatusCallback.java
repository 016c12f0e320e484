/*
 * Handles the repeated live status request. The old live views are cleared, the parsed LiveList
 * replaces fragment.liveList, and message 2 is posted so that RadioHandler checks the current
 * stream on its own thread.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.item.LiveList;
import com.google.gson.Gson;

class LiveStatusCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final RadioFragment fragment;

    LiveStatusCallback(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        // A failed status request, unlike a failed first live list load, only logs and leaves the
        // screen as it is.
        LogUtils.log("出错了:" + msg);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            fragment.clearLiveViews();
            Gson gson = new Gson();
            fragment.liveList = gson.fromJson(responseInfo.result, LiveList.class);
            fragment.handler.obtainMessage(2).sendToTarget();
        } catch (Exception e) {
            fragment.onLiveListError();
        }
    }
}
