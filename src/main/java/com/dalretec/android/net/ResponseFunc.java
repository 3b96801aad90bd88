package com.dalretec.android.net;

import android.content.Context;
import android.content.Intent;

import com.quavavan.client.AppContext;
import com.quavavan.client.bean.Response;
import com.quavavan.client.constant.Constants;

import rx.functions.Func1;

/**
 * Checks the response envelope. A negative result code is a failure: it is thrown as a
 * RuntimeException carrying the server's message, so the subscriber's onError runs. Zero and
 * positive codes are successes and the response is handed on unchanged.
 * Codes -2 (invalid token) and -4 (session time invalid) are also broadcast to the app as
 * Constants.ACTION_HTTP_RESPONSE_INVALID with the int extra "code", which
 * HttpResponseInvalidReceiver turns into its dialogs.
 */
public class ResponseFunc<T> implements Func1<Response<T>, Response<T>> {

    public static final int CODE_INVALID_TOKEN = -2;
    public static final int CODE_INVALID_TIME = -4;

    @Override
    public Response<T> call(Response<T> response) {
        if (response.result < 0) {
            if (response.result == CODE_INVALID_TOKEN || response.result == CODE_INVALID_TIME) {
                Context context = AppContext.getInstance();
                Intent intent = new Intent(Constants.ACTION_HTTP_RESPONSE_INVALID);
                intent.setPackage(context.getPackageName());
                intent.putExtra("code", response.result);
                context.sendBroadcast(intent);
            }
            throw new RuntimeException(response.message);
        }
        return response;
    }
}
