package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: the share platforms the app
 * offers.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, SMS
}
