// Replaces the WeChat SDK's openapi.WXAPIFactory (stand-in: WeChat is another app): the API it
// makes keeps each request in lastReq instead of sending it, and reports success.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	public static BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return req -> {
			lastReq = req;
			return true;
		};
	}
}
