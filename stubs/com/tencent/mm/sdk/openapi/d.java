package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's send-message request: a is the transaction, b the message, c the
 * scene.
 */
public class d {
    public String a;
    public WXMediaMessage b;
    public int c;
}
