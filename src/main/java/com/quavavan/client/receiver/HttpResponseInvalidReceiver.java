/*
 * Reacts to a broadcast carrying an integer "code" extra by showing a dialog over the last
 * activity in AppContext.activityStack: -2 builds the token dialog and -4 the time dialog. One
 * Dialog field is shared across broadcasts, so a dialog still on screen is dismissed before the
 * next one replaces it.
 */
package com.quavavan.client.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavavan.client.AppContext;
import com.quavavan.client.ui.BaseActivity;
import com.dalretec.android.utils.DialogUtils;

public class HttpResponseInvalidReceiver extends BroadcastReceiver {

    Dialog dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches no case, so nothing is shown.
        int code = intent.getIntExtra("code",-1);
        switch (code) {
            case -2:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = DialogUtils.createInvalidTokenDialog((BaseActivity) AppContext.activityStack.getLast());
                dialog.show();
                break;
            case -4:
                if (dialog!= null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = DialogUtils.createInvalidTimeDialog((BaseActivity) AppContext.activityStack.getLast());
                dialog.show();
                break;
        }

    }
}
