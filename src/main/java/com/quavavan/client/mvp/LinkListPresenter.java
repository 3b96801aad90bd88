/*
 * Pages the user's saved links, deletes them through the shared favorite-removal call, and keeps
 * each loaded link's favorite flag in step with LinkEvent posts received on the event bus between
 * onStart and onStop.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.LinkEvent;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.List;

import rx.Observable;

public class LinkListPresenter extends PagedListPresenter<LinkContract.LinkView, LinkBean>
		implements LinkContract.LinkCallback {

	public LinkListPresenter(Context context, LinkContract.LinkView view) {
		super(context, view);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBusHolder.getBus().register(this);
	}

	@Override
	public Observable<Response<List<LinkBean>>> request() {
		return dataManager.getLinkList(pageIndex);
	}

	@Override
	public void deleteLink(final LinkBean link) {
		dataManager.removeFavorite(link.id, 2)
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						view.showList();
					}
				})
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber() {
					@Override
					public void onNext(Object o) {
						onResponse((Response) o);
					}

					public void onResponse(Response o) {
						super.onNext(o);
						// Position is read before removal so the view is told which row the link
						// held; it is -1 when equals finds no match.
						int idx = items.indexOf(link);
						items.remove(link);
						view.onItemRemoved(idx);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.showError(e);
					}
				});
	}

	@com.squareup.otto.Subscribe
	public void onCollectArticleEvent(LinkEvent event) {
		LinkBean link = event.getValue();
		// Only the isfavorite flag of the loaded copy is updated, found by equals; links outside
		// the loaded pages are ignored, and the view is not notified.
		int idx = items.indexOf(link);
		if (idx != -1)
			items.get(idx).isfavorite = link.isfavorite;
	}

	@Override
	public void onStop() {
		// Here super.onStop runs before getBus().unregister(this).
		super.onStop();
		EventBusHolder.getBus().unregister(this);
	}
}
