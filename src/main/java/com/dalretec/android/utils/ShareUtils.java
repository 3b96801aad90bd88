package com.dalretec.android.utils;

import android.app.Activity;
import android.content.Context;

import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.share.ShareType;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Umeng sharing: the share targets of the share dialog, the platform set-up, and the content each
 * platform shares. A share*() call sets the content; the caller then posts the share.
 */
public class ShareUtils {

    /**
     * The targets in dialog order. ShareTask picks the platform by these exact labels.
     */
    public static List<ShareType> getShareTypes(Context context) {
        List<ShareType> types = new ArrayList<>();
        types.add(new ShareType("微信好友", android.R.drawable.sym_action_chat));
        types.add(new ShareType("微信朋友圈", android.R.drawable.ic_menu_gallery));
        types.add(new ShareType("手机QQ", android.R.drawable.stat_notify_chat));
        types.add(new ShareType("QQ空间", android.R.drawable.ic_menu_share));
        types.add(new ShareType("新浪微博", android.R.drawable.ic_menu_send));
        types.add(new ShareType("短信息", android.R.drawable.sym_action_email));
        return types;
    }

    /**
     * Prepares sharing from this activity. The share service needs no per-activity set-up.
     */
    public static void init(Activity activity) {
    }

    public static void shareQq(Activity activity, UMSocialService service, ShareBean share) {
        setContent(activity, service, share, true);
    }

    public static void shareQzone(Activity activity, UMSocialService service, ShareBean share) {
        setContent(activity, service, share, true);
    }

    public static void shareSina(Activity activity, UMSocialService service, ShareBean share) {
        setContent(activity, service, share, true);
    }

    public static void shareWechat(Activity activity, UMSocialService service, ShareBean share) {
        setContent(activity, service, share, true);
    }

    public static void shareWechatCircle(Activity activity, UMSocialService service, ShareBean share) {
        setContent(activity, service, share, true);
    }

    /**
     * A text message carries no picture.
     */
    public static void shareSms(Activity activity, UMSocialService service, ShareBean share) {
        setContent(activity, service, share, false);
    }

    /**
     * The text is the title, remark and link, each left out when empty. The picture is the one
     * at share.url, or else the drawable share.ico.
     */
    private static void setContent(Activity activity, UMSocialService service, ShareBean share, boolean withImage) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{share.title, share.remark, share.link}) {
            if (!StringUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        service.setShareContent(text.toString());
        if (!withImage) {
            return;
        }
        if (!StringUtils.isEmpty(share.url)) {
            service.setShareMedia(new UMImage(activity, share.url));
        } else if (share.ico != 0) {
            service.setShareMedia(new UMImage(activity, share.ico));
        }
    }
}
