/*
 * Receives the hot-word GET response started by SearchFragment.loadHotWords and writes the result
 * into that fragment. On success the JSON body is parsed with Gson into fragment.hotWords and the
 * list is redrawn. On failure the error view replaces the list. Start and progress events are
 * ignored.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.uycnr.item.HotWords;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HotWordsCallback extends RequestCallBack<String> {
    final SearchFragment fragment;

    HotWordsCallback(SearchFragment sf) {
        fragment = sf;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        Gson gson = new Gson();
        // 解析热词数据
        fragment.hotWords = gson.fromJson(info.result, HotWords.class);
        fragment.showHotWords();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // 显示空视图
        fragment.showErrorView();
        com.lidroid.xutils.util.LogUtils.d("lazyLoad  onFailure:" + msg);
    }

}
