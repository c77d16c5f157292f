package com.obmebex.flashcard;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * WeChat API helper for sharing text to WeChat.
 *
 */
public class WeChatShare {
    private com.tencent.mm.sdk.openapi.b_2 api;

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
        // register must run before shareText, otherwise api is still null.
        api = com.tencent.mm.sdk.openapi.e.a(context, null);
        api.a("YOUR_WECHAT_APP_ID");
    }

    public void shareText() {
        String text = "test";
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
        req.a = createTransaction("text");
        req.b = msg;
        req.c = 1;

        api.a(req);
    }

    private static String createTransaction(String type) {
        // The transaction id is the type followed by the current time in milliseconds, e.g. "text"
        // and 12345 give "text12345"; a null type uses the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
