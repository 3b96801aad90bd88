/*
 * Pages the messages of one type, where the type is taken from the message given through
 * setMessage.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.MessageBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

public class MessageDetailPresenter extends PagedListPresenter<MessageDetailContract.View2, MessageBean>
        implements MessageDetailContract.Presenter {

    private MessageBean message;

    public MessageDetailPresenter(Context context, MessageDetailContract.View2 view) {
        super(context, view);
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * Reads message.type together with the inherited pageIndex, so setMessage must be called
     * before the first request.
     */
    @Override
    public Observable<Response<List<MessageBean>>> request() {
        return api.getMessagesByType(pageIndex, message.type);
    }

}
