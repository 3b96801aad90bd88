/*
 * Pages through links from the server using the paged list base. While started, it keeps the
 * favorite flag of already loaded items in step with link events posted on the event bus.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.LinkEvent;

import java.util.List;

import rx.Observable;

public class FavoritesPresenter extends PagedListPresenter<ListView2<LinkBean>, LinkBean> {

    public FavoritesPresenter(Context context, ListView2<LinkBean> view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public Observable<Response<List<LinkBean>>> request() {
        // pageIndex is kept by the paged base presenter; this method only supplies the request for
        // the current page.
        return dataManager.getLinksByPage(pageIndex);
    }

    @com.squareup.otto.Subscribe
    public void onCollectEvent(LinkEvent event) {
        LinkBean bean = event.getValue();
        // indexOf relies on LinkBean equality, and a link that is not among the loaded items
        // changes nothing. Only the flag is copied, and the view is not refreshed here.
        int index = items.indexOf(bean);
        if (index != -1) {
            items.get(index).isfavorite = bean.isfavorite;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }
}
