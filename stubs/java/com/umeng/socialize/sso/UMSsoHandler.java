package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: a platform's sign-in handler,
 * given the result of the sign-in activity it started.
 */
public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
