package com.push;

import android.content.Context;

/**
 * Stand-in for com.push.PushManager, a push module no registry serves. It keeps the user bound
 * to this device and registers nobody with any push service: nothing is sent, and no
 * registration is ever reported.
 */
public class PushManager {

    private String userId;

    public PushManager() {
    }

    /** Starts the push module; the stand-in registers with no service. */
    public void init(Context context) {
    }

    /** Binds the signed-in user to this device's pushes. */
    public void bindUser(String userId) {
        this.userId = userId;
    }

    /** Unbinds the user after sign-out. */
    public void unbindUser() {
        this.userId = null;
    }
}
