package com.dalretec.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

/**
 * Home-screen shortcut. The caller keeps the "created" flag, so this only sends the request.
 */
public class ShortcutUtils {

    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Asks the launcher for a shortcut that opens the app's launch activity, with the app's label
     * and icon (when the app has one). Needs the permission com.android.launcher.permission.INSTALL_SHORTCUT.
     */
    public static void createShortcut(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent request = new Intent(ACTION_INSTALL_SHORTCUT);
        request.putExtra(Intent.EXTRA_SHORTCUT_NAME, info.loadLabel(context.getPackageManager()).toString());
        if (info.icon != 0) {
            request.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, info.icon));
        }
        request.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        request.putExtra("duplicate", false);
        context.sendBroadcast(request);
    }
}
