/*
 * Takes all its behavior from WXCallbackActivity and adds no members of its own.
 */
package com.quavavan.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * 必须在主包名目录下创建 wxapi/WXEntryActivity 继承 WXCallbackActivity，实现分享与授权
     */
}
