/*
 * Implements the ShareDialog callback by turning a tapped share type into a post. It calls the
 * subclass's beforeShare hook, has ShareUtils prepare the ShareBean content for the chosen
 * platform on the UMSocialService, then asks that service to post to the matching SHARE_MEDIA and
 * report to the listener given at construction. The platform is chosen by comparing the type's
 * display name with fixed Chinese labels, so a name that matches none of them runs only
 * beforeShare.
 */
package com.quavavan.client.share;

import android.app.Activity;

import com.quavavan.client.bean.ShareBean;
import com.dalretec.android.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public abstract class ShareTask implements ShareDialog.ShareCallback {
    private Activity activity;
    private UMSocialService socialService;
    private SocializeListeners.SnsPostListener listener;

    public ShareTask(Activity activity, UMSocialService socialService, SocializeListeners.SnsPostListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.socialService = socialService;
    }

    public abstract void beforeShare();

    @Override
    public void share(Object... o) {
        // Expects the [ShareType, ShareBean] order that ShareDialog.onItemClick passes; other
        // arguments fail the casts or the array index.
        ShareType type = (ShareType) o[0];
        ShareBean shareBean = (ShareBean) o[1];
        beforeShare();
        try {
            if (type.name.equals("手机QQ")) {
                // In every branch ShareUtils prepares the content on the service first, and
                // postShare then sends to the same platform.
                ShareUtils.shareQq(activity, socialService, shareBean);
                socialService.postShare(activity, SHARE_MEDIA.QQ, listener);
            } else if (type.name.equals("QQ空间")) {
                ShareUtils.shareQzone(activity, socialService, shareBean);
                socialService.postShare(activity, SHARE_MEDIA.QZONE, listener);
            } else if (type.name.equals("新浪微博")) {
                ShareUtils.shareSina(activity, socialService, shareBean);
                socialService.postShare(activity, SHARE_MEDIA.SINA, listener);
            } else if (type.name.equals("微信好友")) {
                ShareUtils.shareWechat(activity, socialService, shareBean);
                socialService.postShare(activity, SHARE_MEDIA.WEIXIN, listener);
            } else if (type.name.equals("微信朋友圈")) {
                ShareUtils.shareWechatCircle(activity, socialService, shareBean);
                socialService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
            } else if (type.name.equals("短信息")) {
                ShareUtils.shareSms(activity, socialService, shareBean);
                socialService.postShare(activity, SHARE_MEDIA.SMS, listener);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
