package com.dorrorel.uycnr.fragment;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.item.LiveList;
import com.google.gson.Gson;

/**
 * Same as LiveListCallback but posts message 2, which runs the status check rather than a full
 * rebuild.
 */
class LiveStatusCallback extends com.lidroid.xutils.e.a.d<String> {
    private final RadioFragment fragment;

    LiveStatusCallback(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.lidroid.xutils.d.c e, String s) {
        LogUtils.log("出错了:" + s);
    }

    @Override
    public void a(com.lidroid.xutils.e.e<String> responseInfo) {
        try {
            // Clears before parsing; a parse error then falls back to onLiveListError.
            fragment.clearLiveViews();
            Gson gson = new Gson();
            fragment.liveList = gson.fromJson(responseInfo.a, LiveList.class);
            fragment.handler.obtainMessage(2).sendToTarget();
        } catch (Exception e) {
            fragment.onLiveListError();
        }
    }
}
