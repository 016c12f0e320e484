// Replaces the WeChat SDK's modelbase.BaseReq (stand-in: WeChat is another app).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
