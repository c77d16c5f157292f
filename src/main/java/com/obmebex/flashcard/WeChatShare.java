/*
 * Holds one WeChat API object for the app. register must run first to create and register it,
 * after which shareText builds a text message and sends it to the WeChat timeline.
 */
package com.obmebex.flashcard;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat API helper for sharing text to WeChat.
 *
 */
public class WeChatShare {
    private IWXAPI api;

    private static WeChatShare instance;

    public static WeChatShare getInstance() {
        if (instance == null) {
            instance = new WeChatShare();
        }

        return instance;
    }

    /**
     * Register application to WeChat platform.
     */
    public void register(Context context) {
        // Calling register again replaces the previous api object.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void shareText() {
        String text = "test";
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // If register was never called, api is null and this throws NullPointerException.
        api.sendReq(req);
    }

    private static String createTransaction(String type) {
        // Prefixes the current millisecond time with the type: "text" at 12345 ms gives
        // "text12345", and a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
