package com.tencent.mm.sdk.openapi;

import android.util.Log;

/**
 * Stand-in for the WeChat SDK's API (an outside service that no registry here serves): it logs the
 * app id it registers and the messages it is handed, and keeps the last one handed over.
 */
public class b_2 {
    public static d lastRequest;
    private String appId;

    b_2(String appId) {
        this.appId = appId;
    }

    public boolean a(String appId) {
        this.appId = appId;
        Log.i("wechat", "register " + appId);
        return true;
    }

    public boolean a(d request) {
        Log.i("wechat", "send " + request.a + " to scene " + request.c + " from " + appId);
        lastRequest = request;
        return true;
    }
}
