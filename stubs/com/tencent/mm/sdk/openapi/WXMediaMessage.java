package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's message: the object shared and its description.
 */
public class WXMediaMessage {
    public Object mediaObject;
    public String description;
}
