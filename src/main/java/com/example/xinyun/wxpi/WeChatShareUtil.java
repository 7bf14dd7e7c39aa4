/*
 * Shares a bitmap as a picture message through the WeChat OpenSDK. getInstance builds the one held
 * instance on first use, creating and registering the API there. isSupportWX checks the installed
 * client's API level. sharePic sends the full image with a scaled thumbnail to the given scene and
 * returns what sendReq reports.
 */
package com.example.xinyun.wxpi;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.xinyun.app.ConstantUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享 through the WeChat OpenSDK, registered with ConstantUtils.APP_ID.
 */
public class WeChatShareUtil {

    /**
     * Filled lazily by getInstance; later calls return it whatever context they pass.
     */
    public static WeChatShareUtil weChatShareUtil;
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;

    private WeChatShareUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, ConstantUtils.APP_ID, true);
        api.registerApp(ConstantUtils.APP_ID);
    }

    public static WeChatShareUtil getInstance(Context context) {
        if (weChatShareUtil == null) {
            // The application context is kept rather than the caller's, so the long-lived API does
            // not hold an activity.
            weChatShareUtil = new WeChatShareUtil(context.getApplicationContext());
        }
        return weChatShareUtil;
    }

    /**
     * True when WeChat is installed and new enough to take a shared picture.
     */
    public boolean isSupportWX() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * scene: SendMessageToWX.Req.WXSceneSession (0, 好友) or WXSceneTimeline (1, 朋友圈).
     */
    public boolean sharePic(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 pixels wide and keeps the aspect ratio through integer division:
        // 1080x1920 gives 150 x (150*1920/1080) = 150x266.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "img" prefix plus the current milliseconds gives each request its own transaction
        // tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
