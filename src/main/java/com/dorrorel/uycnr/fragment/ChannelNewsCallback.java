/*
 * Follows the same flow as the channel list request. A successful body is parsed by Gson into a
 * ChannelList, stored on the fragment and passed to its adapter before the grid appears. A failed
 * request shows the error view.
 */
package com.dorrorel.uycnr.fragment;

import android.util.Log;

import com.dorrorel.uycnr.item.ChannelList;
import com.google.gson.Gson;

class ChannelNewsCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final ChooseFragment fragment;

    ChannelNewsCallback(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String strMsg) {
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> res) {
        Log.d("channel", "获取新闻列表内容:" + res.result);
        Gson gson = new Gson();
        fragment.channelList = gson.fromJson(res.result, ChannelList.class);
        fragment.adapter.setChannelList(fragment.channelList);
        // The grid is shown first, and then the raw body is logged a second time through the
        // xUtils logger.
        fragment.showGridView();
        com.lidroid.xutils.util.LogUtils.d("res.result" + res.result);
    }
}
