/*
 * Shows a dialog with buttons to send a ShareItem to a WeChat chat or the WeChat timeline, plus a
 * cancel button. A share button calls shareToWeChat and then dismisses the dialog. If the item has
 * an icon, the shared ImageLoader loads it at 96 by 96 and ShareDialogImageLoadListener later
 * calls sendWebpage with it. Otherwise sendWebpage runs at once with the launcher icon.
 * sendWebpage packs the item's url, title and description into a webpage message for the WeChat
 * API created in the constructor.
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.ShareItem;
import com.dorrorel.view.UyTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareDialog extends Dialog implements
        View.OnClickListener {

    /**
     * Package-visible so ShareDialogImageLoadListener can show its toasts. Those callbacks can
     * arrive after the dialog is already dismissed, because dismiss follows the start of the load.
     */
    final Context context;
    private UyTextView titleText;

    private final ShareItem shareItem;
    private final IWXAPI wxApi;


    public WeChatShareDialog(Context context, ShareItem shareItem) {
        super(context);
        this.context = context;
        this.shareItem = shareItem;
        // The no-title feature has to be requested before setContentView, and initViews runs last
        // because it looks up views in the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        this.wxApi = WXAPIFactory.createWXAPI(context,
                context.getString(R.string.wechatid));
        initViews();
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes; PNG is lossless, so the quality value of
     * 100 has no effect. With recycle true the bitmap is freed after encoding, so a caller passing
     * true must not use it again. sendWebpage passes false.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }


    public void setTitleText(String title) {
        // A null or empty title leaves the current text in place. Exceptions, such as when the
        // title view was never found, are swallowed.
        if (title != null && title.length() > 0) {
            try {
                titleText.setText(title);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void setTitle(int resource) {
        setTitleText(context.getString(resource));
    }


    private void initViews() {
        try {

            titleText = (UyTextView) findViewById(R.id.txt_confrim_title);
            findViewById(R.id.btn_cancel).setOnClickListener(this);
            findViewById(R.id.popup_wechat).setOnClickListener(this);
            findViewById(R.id.popup_wechat_timeline)
                    .setOnClickListener(this);

        } catch (Exception e) {
            System.out.println("initControl error:" + e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_wechat:
                shareToWeChat(false);
                dismiss();
                break;
            case R.id.popup_wechat_timeline:
                shareToWeChat(true);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:

                break;
        }
    }

    private void shareToWeChat(boolean timeline) {
        // Without an icon the share goes out at once. With an icon it goes out only if the load
        // completes.
        if (shareItem.getIcon() == null) {
            sendWebpage(timeline, null);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageSize targetImageSize = new ImageSize(96, 96);
            imageLoader.loadImage(shareItem.getIcon(), targetImageSize,
                    new ShareDialogImageLoadListener(this, timeline));
        }
    }

    boolean sendWebpage(boolean timeline,
                               Bitmap thumb) {

        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_launcher);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareItem.getUrl();
        WXMediaMessage message = new WXMediaMessage(
                webpage);
        message.title = shareItem.getTitle();
        message.description = shareItem.getDes();
        message.thumbData = toPngBytes(thumb, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = (timeline ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession);
        // Returns whether the WeChat API accepted the request; the icon-load path ignores this
        // result.
        return wxApi.sendReq(req);
    }

    /**
     * Appends the current millisecond clock value to the type, such as "webpage" followed by the
     * time, so requests made in different milliseconds get different ids.
     */
    private String buildTransaction(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }

}
