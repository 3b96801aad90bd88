/*
 * Pages through the links of a category, which must be set with setCategory before loading, and
 * keeps their favorite flags in step. While the presenter is started, LinkEvent posts on the Otto
 * bus copy isfavorite onto the matching item in items.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.LinkEvent;

import java.util.List;

import rx.Observable;

public class LinkListPresenter3 extends PagedListPresenter<ListView2<LinkBean>, LinkBean> implements FavoritesContract.Actions {
    private CategoryBean category;

    public LinkListPresenter3(Context context, ListView2<LinkBean> view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public Observable<Response<List<LinkBean>>> request() {
        return dataManager.getLinksByCategory(category.id, pageIndex);
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    @Subscribe
    public void onCollectEvent(LinkEvent event) {
        LinkBean link = event.getValue();
        // indexOf compares with equals; only the first match is updated, and the view is not
        // notified here.
        int first = items.indexOf(link);
        if (first != -1) {
            items.get(first).isfavorite = link.isfavorite;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }
}
