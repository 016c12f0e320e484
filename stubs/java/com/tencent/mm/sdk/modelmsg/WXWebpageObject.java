// Replaces the WeChat SDK's modelmsg.WXWebpageObject (stand-in: WeChat is another app).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
