package com.dalretec.android.utils;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * The app's one Umeng share service.
 */
public class UmengShareHelper {

    /** The descriptor the Umeng SDK documents for sharing. */
    private static final String DESCRIPTOR = "com.umeng.share";

    public static UMSocialService getShareService() {
        return UMServiceFactory.getUMSocialService(DESCRIPTOR);
    }
}
