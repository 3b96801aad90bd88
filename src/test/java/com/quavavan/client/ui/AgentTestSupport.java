package com.quavavan.client.ui;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the agent, member, message and share job tests. */
final class AgentTestSupport {

    private AgentTestSupport() {
    }

    /** BaseActivity sends the user to the splash screen while storage access is not granted. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Clicks reach the screens through RxBinding on the main looper. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
