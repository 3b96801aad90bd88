/*
 * Holds the app identifiers and keys for the QQ, WeChat and Sina Weibo share platforms as
 * compile-time string constants.
 */
package com.quavavan.client.share;

public class ShareKeys {
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String qqAppKey = "YOUR_QQ_APP_KEY";

    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String wxAppSecret = "YOUR_WX_APP_SECRET";

    public static final String sinaAppKey = "YOUR_SINA_APP_KEY";
    public static final String sinaAppSecret = "YOUR_SINA_APP_SECRET";
}
