/*
 * Handles the channel list request. On success Gson parses the body into a ChannelList, which is
 * stored on the fragment and given to its adapter, and then the grid is shown. On an HTTP failure
 * the error view is shown instead.
 */
package com.dorrorel.uycnr.fragment;

import android.util.Log;

import com.dorrorel.uycnr.item.ChannelList;
import com.google.gson.Gson;

class ChannelListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final ChooseFragment fragment;

    ChannelListCallback(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        Log.d("channel", "channelList:" + responseInfo.result);
        Gson gson = new Gson();
        fragment.channelList = gson.fromJson(responseInfo.result, ChannelList.class);
        // The adapter receives the same object that fragment.channelList now holds, so the two
        // refer to one list.
        fragment.adapter.setChannelList(fragment.channelList);
        fragment.showGridView();
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        fragment.showErrorView();
    }
}
