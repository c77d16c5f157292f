package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's API factory (an outside service that no registry here serves).
 */
public class e {
    public static b_2 a(Context context, String appId) {
        return new b_2(appId);
    }
}
