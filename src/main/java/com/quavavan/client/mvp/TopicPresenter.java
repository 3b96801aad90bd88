package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.LinkEvent;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.CollectionUtils;

import java.util.List;

public class TopicPresenter extends BasePresenter<LinkListContract.View2> {

    /**
     * Null until the first load succeeds. Each load replaces the list rather than merging into it.
     */
    private List<LinkBean> links;

    public TopicPresenter(Context context, LinkListContract.View2 view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadLinks();
    }

    private void loadLinks() {
        // Every load requests with the fixed argument 0.
        addSubscription(dataManager.getLinksPage(0)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<List<LinkBean>>) o);
                    }

                    public void handleResponse(Response<List<LinkBean>> response) {
                        super.onNext(response);
                        links = response.data;
                        view.showData(links);
                        // True is passed when the response list is empty, as judged by
                        // CollectionUtils.isEmpty.
                        view.setEmpty(CollectionUtils.isEmpty(links));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                }));
    }

    @com.squareup.otto.Subscribe
    public void onCollectEvent(LinkEvent event) {
        LinkBean bean = event.getValue();
        int index = links.indexOf(bean);
        if (index != -1) {
            links.get(index).isfavorite = bean.isfavorite;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }
}
