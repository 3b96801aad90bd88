package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: hands out one share service
 * per descriptor (e.g. "com.umeng.share"). The services share nothing: each share reports a
 * status other than 200 to its listener.
 */
public class UMServiceFactory {

    private static final Map<String, UMSocialService> services = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new Service();
            services.put(descriptor, service);
        }
        return service;
    }

    private static class Service implements UMSocialService {
        /** Reported for every share: any status but 200 means nothing was shared. */
        private static final int NOT_SHARED = 40000;

        private final SocializeConfig config = new SocializeConfig();
        private final SocializeEntity entity = new SocializeEntity();
        private String content;
        private UMediaObject media;

        @Override
        public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            listener.onStart();
            listener.onComplete(platform, NOT_SHARED, entity);
        }

        @Override
        public SocializeConfig getConfig() {
            return config;
        }

        @Override
        public void setShareContent(String content) {
            this.content = content;
        }

        @Override
        public void setShareMedia(UMediaObject media) {
            this.media = media;
        }
    }
}
