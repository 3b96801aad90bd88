package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (JPushInterface), which no registry serves. It registers nobody:
 * no registration id is ever issued and no message or notification ever arrives, so the
 * broadcasts named below are never sent.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    /** Turns the SDK's log on or off; the stand-in logs nothing. */
    public static void setDebugMode(boolean debug) {
    }

    /** Starts the push service; the stand-in registers nobody. */
    public static void init(Context context) {
    }

    /** Hours during which notifications arrive silently; none ever arrives. */
    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    /** Session tracking for a shown screen; nothing is recorded. */
    public static void onResume(Context context) {
    }

    /** Session tracking for a left screen; nothing is recorded. */
    public static void onPause(Context context) {
    }
}
