package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (MobclickAgent), which no registry serves. Only the two
 * session calls the screens make; nothing is recorded or sent.
 */
public class MobclickAgent {

    /** Marks a screen as shown; the stand-in sends nothing. */
    public static void onResume(Context context) {
    }

    /** Marks a screen as left; the stand-in sends nothing. */
    public static void onPause(Context context) {
    }
}
