package com.dalretec.android.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavavan.client.AppContext;

/**
 * Subscriber for envelope responses that reports failures itself: onError logs the error and
 * shows its message (for a failed envelope, the server's message) as a toast. Callers observe on
 * the main thread.
 */
public abstract class ResponseSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Context context = AppContext.getInstance();
        if (context != null && !TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
