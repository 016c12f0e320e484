/*
 * A bottom popup menu for an article: it shares to a WeChat chat or timeline, adds the article to
 * favorites and changes the font size. The constructor inflates the menu, registers itself for
 * every button click, and installs a touch listener that closes the popup when the area above the
 * content is tapped. shareToWeChat either sends at once with the launcher icon or loads the item's
 * icon first and lets ShareImageLoadListener call sendWebpage. sendWebpage packs the URL, title,
 * description and PNG thumbnail into a request sent through the API created here.
 */
package com.dorrorel.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.ShareItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class SharePopup extends PopupWindow implements
		View.OnClickListener {

	Activity activity;
	private View contentView;
	private final ShareItem shareItem;
	/**
	 * Package-visible so PopupTouchListener can compare touches with its top edge.
	 */
	final View contentArea;
	private final ShareMenuListener menuListener;
	private final IWXAPI wxApi;

	public SharePopup(Activity activity, ShareItem shareItem,
			ShareMenuListener menuListener) {
		super(activity);
		contentView = ((LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_view_newsview, null);
		this.activity = activity;
		this.shareItem = shareItem;
		this.menuListener = menuListener;
		wxApi = WXAPIFactory.createWXAPI(activity,
				activity.getString(R.string.wechatid));

		contentArea = contentView
				.findViewById(R.id.popup_view_newsview_content);

		contentView.findViewById(R.id.popup_fav).setOnClickListener(this);
		contentView.findViewById(R.id.popup_wechat).setOnClickListener(this);
		contentView.findViewById(R.id.popup_wechat_timeline).setOnClickListener(
				this);
		contentView.findViewById(R.id.font_size_plus).setOnClickListener(
				this);
		contentView.findViewById(R.id.font_size_mnus).setOnClickListener(
				this);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimationPreview);
		// Semi-transparent black behind the menu (alpha 0xb0 out of 0xff).
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new PopupTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_wechat:
			shareToWeChat(false);
			dismiss();
			break;
		case R.id.popup_wechat_timeline:
			shareToWeChat(true);
			dismiss();
			break;
		case R.id.popup_fav:
			if (menuListener != null) {
				menuListener.addToFavorites();
			}
			dismiss();
			break;
		// Font-size buttons leave the popup open so they can be pressed repeatedly; the other
		// actions dismiss it.
		case R.id.font_size_plus:
			if (menuListener != null) {
				menuListener.increaseFontSize();
			}
			break;
		case R.id.font_size_mnus:
			if (menuListener != null) {
				menuListener.decreaseFontSize();
			}
			break;
		}
	}

	public void showAtBottom(View v) {
		showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void shareToWeChat(boolean isSendToCircle) {

		if (shareItem.getIcon() == null) {
			sendWebpage(isSendToCircle, null);
		} else {

			ImageLoader imageLoader = ImageLoader.getInstance();
			// Loads the icon at 96x96 asynchronously; the share is sent later from the load
			// listener, after this method has returned.
			ImageSize size = new ImageSize(96, 96);
			imageLoader.loadImage(shareItem.getIcon(), size,
					new ShareImageLoadListener(SharePopup.this, isSendToCircle));
		}
	}

	/**
	 * 网页类型
	 * 
	 * @param toCircle
	 *            分享到朋友圈返回true,好友返回false
	 */
	boolean sendWebpage(boolean toCircle, Bitmap thumb) {
		// Without a loaded icon, the launcher icon is used as the thumbnail.
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.ic_launcher);
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareItem.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareItem.getTitle();
		msg.description = shareItem.getDes();
		// Passes false so the bitmap, which may come from the image loader, is not recycled.
		msg.thumbData = compressBitmap(thumb, false);

		SendMessageToWX.Req req = new SendMessageToWX.Req();

		req.transaction = createTransaction("webpage");
		req.message = msg;

		// true targets the timeline, false a one-to-one chat.
		req.scene = toCircle ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;

		// Returns whether the request was handed off; neither caller uses the result.
		return wxApi.sendReq(req);
	}

	/**
	 * @param needRecycle
	 *            是否需要回收bitmap
	 */
	public static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not affect the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();

		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private String createTransaction(String type) {
		// Builds a request id from the type followed by the current milliseconds; a null type
		// gives the milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
