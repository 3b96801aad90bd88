package com.quavavan.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent3;
import com.dalretec.android.utils.NotificationHelper;

/**
 * JPush's broadcasts: a registration is posted as StringEvent3 (MainPresenter then binds the user),
 * and a custom message becomes a notification that opens the screen of its type.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            EventBusHolder.getBus().post(new StringEvent3(intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID)));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            NotificationHelper.showPushNotification(context, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                    intent.getStringExtra(JPushInterface.EXTRA_MSG_ID));
        }
    }
}
