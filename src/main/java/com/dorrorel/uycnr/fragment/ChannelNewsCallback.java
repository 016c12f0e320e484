package com.dorrorel.uycnr.fragment;

import android.util.Log;

import com.dorrorel.uycnr.item.ChannelList;
import com.google.gson.Gson;

/**
 * Request callback that parses the channel list JSON into the fragment, then shows content;
 * failure shows the load error view.
 */
class ChannelNewsCallback extends com.lidroid.xutils.e.a.d<String> {

    private final ChooseFragment fragment;

    ChannelNewsCallback(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.lidroid.xutils.d.c error, String strMsg) {
        fragment.showLoadError();
    }

    @Override
    public void a(com.lidroid.xutils.e.e<String> res) {
        Log.d("channel", "获取新闻列表内容:" + res.a);
        Gson gson = new Gson();
        // Gson returns null for an empty body, which then reaches the adapter.
        fragment.channelList = gson.fromJson(res.a, ChannelList.class);
        // The adapter is given the same object that is stored on the fragment.
        fragment.channelAdapter.setChannelList(fragment.channelList);
        fragment.showContent();
        com.lidroid.xutils.util.d.a("res.result" + res.a);
    }
}
