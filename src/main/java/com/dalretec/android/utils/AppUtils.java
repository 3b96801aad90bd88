/*
 * Static helpers built on Android's PackageManager and ActivityManager: they read this app's
 * version name, version code and last-update time, check whether a package is installed or is a
 * system app, list installed packages, and start install, uninstall or launch intents. The update
 * checks compare PackageManager values against "last_update_time" and "last_update_version" in the
 * default SpUtils preferences. Nothing in this file writes those keys, so until they are stored
 * their default of 0 makes any real update time count as newer. Lookup failures are caught and
 * turned into fallback values (-1, "", 0, false or null) instead of being thrown. Silent install
 * pipes a pm command through su and judges the result from its error output.
 */
package com.dalretec.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * @code: 应用相关工具：前后台状态、版本信息、安装、卸载与启动
 */
public class AppUtils {
    /**
     * 根据包名判断应用前后台状态
     * @param context
     * @param packageName
     * @return true:在前台; false:在后台
     */
    public static boolean isAppInForeground(Context context, String packageName) {
        boolean isForground = false;
        String topActivityClassName;
        // Only the most recent task is inspected, and the result is null when the task list is
        // empty.
        topActivityClassName = getTopActivityClassName(context);
        com.orhanobut.logger.Logger.i("packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);
        // The match is a plain prefix test on the class name, so package "a.b" counts as
        // foreground for a top activity "a.b.ui.MainActivity". A null package or an empty task
        // list gives false.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            com.orhanobut.logger.Logger.i("---> isRunningForeGround");
            isForground = true;
        } else {
            com.orhanobut.logger.Logger.i("---> isRunningBackGround");
        }
        return isForground;
    }

    /**
     * Returns the class name of the top activity of the most recent task, or null when the task
     * list itself is null or empty.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return (runningTaskInfos != null && !runningTaskInfos.isEmpty()) ? (runningTaskInfos.get(0).topActivity.getClassName()) : null;
    }

    /**
     * 判断应用是否有安装，或更新
     *
     * @param context
     * @return true: 记录的更新时间早于应用的最后更新时间
     */
    public static boolean hasBeenUpdated(Context context) {
        // A missing key reads as 0, so any successful lookup returns a positive time and gives
        // true. If the lookup fails it returns -1, which gives false. Example: stored 1000 and
        // actual 2000 gives true.
        long firstInstallTime = SpUtils.getDefaultLong(context, "last_update_time", 0l);
        long lastUpdateTime = getLastUpdateTime(context);
        return firstInstallTime < lastUpdateTime;
    }

    /**
     * 判断安装后的版本是否更新过版本号
     * @param context
     * @return true: 更新时间与版本号都比记录的新
     */
    public static boolean hasUpdatedVersion(Context context){
        long firstInstallTime = SpUtils.getDefaultLong(context, "last_update_time", 0l);
        long lastUpdateTime = getLastUpdateTime(context);
        // Both conditions must hold. With stored version 5 and current version 6, a newer time
        // gives true. A reinstall that keeps version code 6 has a newer time but gives false.
        boolean firstLaunched = firstInstallTime < lastUpdateTime;
        int lastUpdateVersionCode = SpUtils.getDefaultInt(context, "last_update_version", 0);
        int currentVersionCode = getVersionCode(context);
        return firstLaunched && (lastUpdateVersionCode<currentVersionCode);
    }

    /**
     * 上次更新的时间
     * @param context
     * @return 获取失败时返回-1
     */
    public static long getLastUpdateTime(Context context){
        // -1 is kept when the name lookup fails, which is lower than any stored time including the
        // default 0.
        long lastUpdateTime = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * 获取当前的版本名称
     *
     * @return
     */
    public static String getVersionName(Context context) {
        // An empty string is returned when this app's own package cannot be found.
        String name = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            name = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取当前的版本号
     *
     * @return
     */
    public static int getVersionCode(Context context) {
        // 0 on failure, which never exceeds the stored default of 0 in hasUpdatedVersion.
        int code = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            code = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 检测某应用是否安装
     * @param context
     * @param packageName 包名
     */
    public static boolean isAppInstalled(Context context, String packageName){
        // A null context or an empty name is treated as not installed before any lookup. Otherwise
        // a PackageInfo found with flags 0 is enough to count as installed.
        if (context == null || StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(); // 没有获取到，表示没有安装过
            return false;
        }
    }

    /**
     * 安装应用（方式一：根据文件路径）
     */
    public static boolean installApkByPath(Context context, String path) {
        // Builds the File from the path; all existence and size checks happen in installApk.
        return installApk(context, new File(path));
    }

    /**
     * 安装应用（方式二：根据File）
     */
    public static boolean installApk(Context context, File file) {
        boolean res = false;
        // Only an existing, non-empty regular file starts the installer; anything else returns
        // false with no side effect. True means only that the installer screen was requested, not
        // that the install finished.
        if (context != null && file != null && file.exists() && file.isFile() && file.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type is what routes this VIEW intent to the system package
            // installer.
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive"); // 设置安装数据和类型
            // NEW_TASK lets startActivity work when the context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            res = true;
        }
        return res;
    }

    /**
     * 安装应用（方式三：根据文件路径，通过root静默安装）
     * @param path apk所在的完整路径
     */
    public static boolean installApkSilently(String path) {
        boolean res = false;
        DataOutputStream dataOutputStream = null;
        BufferedReader errorStream = null;
        try {
            // Opens a root shell. If su cannot be started, exec throws and the catch below returns
            // false.
            Process process = Runtime.getRuntime().exec("su"); // 请求root
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            // 路径用单引号包裹，避免被shell解释
            String command = "pm install -r '" + String.valueOf(path).replace("'", "'\\''") + "'\n";
            dataOutputStream.write(command.getBytes(Charset.forName("utf-8")));
            dataOutputStream.flush();
            // The exit command ends the shell, which is what lets waitFor below return.
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            // Error output is read only after the shell has exited.
            process.waitFor();
            errorStream = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            // Lines are joined without separators before the keyword test.
            String msg = "";
            String line;
            while ((line = errorStream.readLine()) != null){
                msg += line;
            }
            com.orhanobut.logger.Logger.e("install msg is " + msg);
            // 错误输出包含 Failure、denied、fail 任一时视为安装失败
            if (!(msg.contains("Failure") || msg.contains("denied") || msg.contains("fail"))) {
                res = true;
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage(), e);
        } finally {
            // Both streams are closed whatever happened above, and a failure while closing is only
            // logged.
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (errorStream != null) {
                    errorStream.close();
                }
            } catch (IOException e) {
                com.orhanobut.logger.Logger.e(e.getMessage());
            }
        }
        return res;
    }

    /**
     * 卸载应用
     * @param context
     * @param packageName
     * @return
     */
    public static boolean uninstallApp(Context context, String packageName) {
        boolean res = false;
        // Returns false for an empty name or a package that is not installed. True means only that
        // the system uninstall prompt was started.
        if (context == null || StringUtils.isEmpty(packageName) || !isAppInstalled(context, packageName)) {
            return res;
        }
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
        res = true;
        return res;
    }

    /**
     * 打开应用
     * @param context
     * @param packageName 应用的包名
     */
    public static void launchApp(Context context, String packageName){
        if (context == null || StringUtils.isEmpty(packageName)) {
            return;
        }
        try {
            // Any exception from resolving or starting the launch intent is caught and printed, so
            // a failed launch is not reported to the caller.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(mainIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测指定包名是否是系统包
     * @param context
     * @param packageName 包名
     * @return
     */
    public static boolean isSystemPackage(Context context, String packageName){
        // Same result as isSystemApp.
        return isSystemApp(context, packageName);
    }

    /**
     * 判断当前应用程序是否是系统应用
     * @return
     */
    public static boolean isCurrentAppSystem(Context context) {
        if (context == null) {
            return false;
        }
        // Checks this app's own package name.
        return isSystemApp(context, context.getPackageName());
    }

    /**
     * 检测指定包名是否是系统应用
     * @param context
     * @param packageName 包名
     * @return
     */
    public static boolean isSystemApp(Context context, String packageName) {
        if (context == null || StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager ms = context.getPackageManager();
            ApplicationInfo ai = ms.getApplicationInfo(packageName, 0);
            if (ai != null) {
                // Tests whether the FLAG_SYSTEM bit is set in the application flags.
                return (ai.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取手机安装的应用（方式一：PackageInfo）
     */
    public static List<PackageInfo> getInstalledPackages2(Context context) {
        // Returns every installed package, system and user alike, with flags 0.
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * 获取手机安装的所有第三方应用（非系统应用，不包含包含系统应用）
     */
    public static List<PackageInfo> getUserInstalledPackages(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<PackageInfo> list = new ArrayList<>();
        for (PackageInfo info : packages) {
            // Uses the same FLAG_SYSTEM bit as getSystemPackages with the opposite test, so the
            // two lists together split the full installed list with no overlap.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)==0) { // 非系统应用
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 获取手机安装的所有系统应用（不包含第三方应用）
     */
    public static List<PackageInfo> getSystemPackages(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<PackageInfo> list = new ArrayList<>();
        for (PackageInfo info : packages) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)>0) { // 系统应用
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 根据包名获取安装应用的版本信息
     *
     * @param context     上下文
     * @param packageName 应用的包名
     * @return 安装应用的版本信息
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        // Null when the package is not found, so callers must check before using the result.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取系统的版本号
     */
    public static String getOsVersion(){
        // The user-visible Android release string from Build.VERSION.
        return Build.VERSION.RELEASE;
    }

}
