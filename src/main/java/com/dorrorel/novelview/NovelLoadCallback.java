/*
 * Handles the novel-list response for a NovelChapterPopup: a failure shows the pop-up's error
 * view, and a parsed reply goes to the adapter before the content is shown.
 */
package com.dorrorel.novelview;

import com.dorrorel.uycnr.item.NovelDialogItem;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorrorel.tool.LogUtils;

class NovelLoadCallback extends RequestCallBack<String> {
    final NovelChapterPopup popup;

    NovelLoadCallback(NovelChapterPopup popup) {
      this.popup = popup;
    }

    @Override public void onFailure(
        HttpException error, String msg) {

      popup.showErrorState();
      LogUtils.error("onFailure");

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      // Gson yields null for an empty body, which shows the error state.
      NovelDialogItem novelDialogItem =
          new Gson().fromJson(responseInfo.result, NovelDialogItem.class);
      if (novelDialogItem == null) {
        popup.showErrorState();
        return;
      }

      // The adapter must hold the new item first, because showContentState redraws the list and
      // reads the title from it.
      popup.adapter.setDialogItem(novelDialogItem);
      popup.showContentState();
      LogUtils.error("onSuccess "+responseInfo.result);
    }
  }
