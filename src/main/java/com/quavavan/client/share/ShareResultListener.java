/*
 * Turns the Umeng SnsPostListener callbacks into two abstract hooks: a status of 200 in onComplete
 * calls onSuccess, and any other status calls onFailure and logs that status.
 */
package com.quavavan.client.share;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public abstract class ShareResultListener implements SocializeListeners.SnsPostListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity entity) {
        try {
            if (i == 200) {
                onSuccess();
            } else {
                onFailure();
                Logger.e("eCode" + i);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void onBegin() {
    }

    public abstract void onSuccess();

    public abstract void onFailure();
}
