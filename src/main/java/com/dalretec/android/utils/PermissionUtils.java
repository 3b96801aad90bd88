/*
 * Wraps RxPermissions for Android runtime permissions: a synchronous check for whether a
 * permission is granted, and an asynchronous request whose Boolean result is passed to a
 * PermissionCallback. PermissionSettingsAction is a ready-made callback that ignores grants. On
 * denial it shows a dialog that cannot be cancelled and offers to open the system application
 * settings screen.
 */
package com.dalretec.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalretec.android.net.BaseSubscriber;

import java.util.Locale;

/**
 *
 *  @code: 6.0 运行时权限
 *
 */
public class PermissionUtils {

    /**
     * 是否有指定的权限
     *
     * @param context
     * @param permission
     * @return true:有，false：没有
     */
    public static boolean hasPermission(Context context, String permission) {
        return com.tbruyelle.rxpermissions.RxPermissions.getInstance(context).isGranted(permission);
    }

    /**
     * 请求指定的权限
     *
     * @param context
     * @param permission 权限
     * @param mCallback 回调
     */
    public static void requestPermission(Context context, String permission, PermissionCallback mCallback) {
        // The request emits a Boolean result that arrives in onNext as an Object and is cast back
        // before being dispatched.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(context).request(permission)
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object granted) {
                        handleResult((Boolean) granted);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error from the request is reported to the caller as onDenied rather
                        // than being dropped.
                        super.onError(t);
                        mCallback.onDenied();
                    }

                    public void handleResult(Boolean granted) {
                        // Unboxes the emitted Boolean; true calls onGranted and false calls
                        // onDenied.
                        if (granted) {
                            // All requested permissions are granted
                            mCallback.onGranted();
                        } else {
                            // At least one permission in the list is denied
                            mCallback.onDenied();
                        }
                    }
                    
                });
    }

    /**
     * 权限设置自定义对话框，用户禁止授权后引导用户到权限设置界面去设置授权
     */
    public static class PermissionSettingsAction implements PermissionCallback{
        /**
         * Context used both to build the dialog and to start the settings activity.
         */
        private Context context;
        /**
         * Name of the permission as shown in the dialog message.
         */
        private String permissionName;

        public PermissionSettingsAction(Context context, String name) {
            this.context = context;
            this.permissionName = name;
        }

        @Override
        public void onGranted() {
            // None, Needless to do something
        }

        @Override
        public void onDenied() {
            // permissionName is formatted into the message text. The positive button dismisses the
            // dialog and opens ACTION_APPLICATION_SETTINGS, the general application settings
            // screen; the negative button only dismisses it.
            Dialog tipsDialog = DialogUtils.createFullDialog(context, "权限申请", String.format(Locale.CHINA, "在设置-应用-村村特工-权限中开启%s权限,以正常使用村村特工功能", permissionName), "去设置", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
                    context.startActivity(intent);
                }
            },  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Back or an outside touch cannot close the dialog, so the user must pick one of the
            // two buttons.
            tipsDialog.setCancelable(false);
            tipsDialog.show();
        }
    }

    /**
     * Receives the outcome of requestPermission; an error is delivered as onDenied.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

}
