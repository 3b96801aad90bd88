/*
 * Feeds the paged message list. Every request calls getMessages with null and does not read
 * pageIndex, so each page load asks for the same data.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.MessageBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

public class MessageListPresenter extends PagedListPresenter<MessageListContract.View2, MessageBean>
        implements MessageListContract.Presenter {

    public MessageListPresenter(Context context, MessageListContract.View2 view) {
        super(context, view);
    }

    @Override
    public Observable<Response<List<MessageBean>>> request() {
        return api.getMessages(null);
    }

}
