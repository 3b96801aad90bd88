package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: the share service, obtained
 * from UMServiceFactory. It keeps the content set on it and shares nothing.
 */
public interface UMSocialService {

    /** Shares the current content to one platform; the listener hears the outcome. */
    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    SocializeConfig getConfig();

    /** The text of the next share. */
    void setShareContent(String content);

    /** The media (for example a UMImage) of the next share. */
    void setShareMedia(UMediaObject media);
}
