package com.dalretec.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.ui.BaseActivity;
import com.quavavan.client.ui.LoginActivity;

/**
 * The app's dialogs. Each method returns a dialog that is not shown yet.
 */
public class DialogUtils {

    /**
     * A dialog with one command: its text is title, and a tap on it calls listener (which
     * dismisses the dialog itself).
     */
    public static Dialog createCommandDialog(Context context, String title, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView command = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        command.setPadding(padding, padding, padding, padding);
        command.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        command.setText(title);
        command.setOnClickListener(listener);
        dialog.setContentView(command);
        return dialog;
    }

    /**
     * Confirm ("确定") calls listener; cancel ("取消") only dismisses.
     */
    public static Dialog createConfirmDialog(Context context, String title, CharSequence message,
                                             DialogInterface.OnClickListener listener) {
        return createFullDialog(context, title, message, "确定", "取消", listener, null);
    }

    /**
     * A text-input dialog: its EditText has the id R.id.etContent and starts with text. Confirm
     * calls listener and leaves the dialog open (the listener dismisses it); cancel dismisses.
     */
    public static Dialog createConfirmDialog(Context context, String title, String text,
                                             final View.OnClickListener listener) {
        View content = LayoutInflater.from(context).inflate(R.layout.widget_dialog_edit, null);
        EditText editText = (EditText) content.findViewById(R.id.etContent);
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
            }
        });
        return dialog;
    }

    /**
     * Two buttons with the given texts. A null listener makes its button only dismiss.
     */
    public static Dialog createFullDialog(Context context, String title, CharSequence message,
                                          String okText, String cancelText,
                                          DialogInterface.OnClickListener okListener,
                                          DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }

    /**
     * A confirm dialog whose confirm button reads okText.
     */
    public static Dialog createCustomConfirmDialog(Context context, String title, String message, String okText,
                                                   DialogInterface.OnClickListener listener) {
        return createFullDialog(context, title, message, okText, "取消", listener, null);
    }

    /**
     * Shows the number; "呼叫" opens the dialer with it (ACTION_DIAL, no call permission needed).
     */
    public static Dialog createPhoneCallDialog(final Context context, String title, final String number) {
        return createFullDialog(context, title, number, "呼叫", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            }
        }, null);
    }

    /**
     * Response code -2: the login token is no longer valid.
     */
    public static Dialog createInvalidTokenDialog(BaseActivity activity) {
        return createReloginDialog(activity, "您的登录信息已失效，请重新登录");
    }

    /**
     * Response code -4: the session has timed out.
     */
    public static Dialog createInvalidTimeDialog(BaseActivity activity) {
        return createReloginDialog(activity, "您的登录已超时，请重新登录");
    }

    /**
     * Blocking: it cannot be cancelled, and its only button logs out and opens the login screen.
     */
    private static Dialog createReloginDialog(final BaseActivity activity, String message) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.logout();
                        activity.navigateTo(activity, LoginActivity.class);
                    }
                })
                .create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Dismisses the dialog if it is showing. Null is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
