package com.dorrorel.uycnr.fragment;

import android.util.Log;

import com.dorrorel.uycnr.item.ChannelList;
import com.google.gson.Gson;

/**
 * Same handling as ChannelNewsCallback: parse channels, feed the adapter, show content, or show
 * the error view on failure.
 */
class ChannelListCallback extends com.lidroid.xutils.e.a.d<String> {

    private final ChooseFragment fragment;

    ChannelListCallback(ChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.lidroid.xutils.e.e<String> responseInfo) {
        Log.d("channel", "channelList:" + responseInfo.a);
        Gson gson = new Gson();
        // Exceptions from malformed JSON are not caught here.
        fragment.channelList = gson.fromJson(responseInfo.a, ChannelList.class);
        fragment.channelAdapter.setChannelList(fragment.channelList);
        fragment.showContent();
    }

    @Override
    public void a(com.lidroid.xutils.d.c error, String msg) {
        fragment.showLoadError();
    }
}
