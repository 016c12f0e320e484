/*
 * Turns a PackageStats parcel delivered in a Message into text. It logs the code, data and cache
 * sizes, each formatted by UserFragment.formatSize, and hands only the cache size to
 * fontSettingView.b.
 */
package com.dorrorel.uycnr.fragment;

import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Message;

/**
 * Receives package size stats on message 1 and shows the cache size in settings row 2.
 */
class CacheSizeHandler extends Handler {
    private final UserFragment fragment;

    CacheSizeHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 1:
                // The stats travel in the message's Bundle under the key "PackageStats". If that
                // entry is absent the result is null and the message is dropped.
                PackageStats stats = msg.getData().getParcelable("PackageStats");
                if (stats != null) {
                    String cache_size;
                    cache_size = "应用程序大小: " + UserFragment.formatSize(stats.codeSize);
                    cache_size += "\n数据大小: " + UserFragment.formatSize(stats.dataSize);
                    cache_size += "\n缓存大小: " + UserFragment.formatSize(stats.cacheSize);
                    com.lidroid.xutils.util.LogUtils.e(cache_size);
                    fragment.fontSettingView.b(UserFragment.formatSize(stats.cacheSize) + "", 2);
                }
                break;
        }
    }
}
