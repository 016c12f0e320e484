/*
 * Parses the program info response text with Gson into an InfoProgram stored on the popup, then
 * posts message 1 to the popup's infoHandler, where the flow continues on the handler's thread.
 */
package com.dorrorel.a;

import android.util.Log;

import com.dorrorel.uycnr.item.InfoProgram;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProgramInfoCallback extends RequestCallBack<String> {
    final DatePopupWindow popup;

    ProgramInfoCallback(DatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.e("result", responseInfo.result);
        Gson gson = new Gson();
        // programInfo is written before the message is sent, so ProgramInfoHandler can read it
        // when message 1 arrives.
        popup.programInfo = gson.fromJson(responseInfo.result, InfoProgram.class);
        Log.e("info",
                popup.programInfo.getId() + "--" + popup.programInfo.getUrl());

        popup.infoHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
