// Replaces the WeChat SDK's openapi.IWXAPI (stand-in: WeChat is another app).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean sendReq(BaseReq req);
}
