package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: the share service's settings.
 */
public class SocializeConfig {

    /**
     * The SSO handler waiting for this request code's activity result. The stand-in signs in to no
     * platform, so no handler is ever waiting and this is always null.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    /** Turns off the SDK's own toasts; the stand-in shows none. */
    public void closeToast() {
    }
}
