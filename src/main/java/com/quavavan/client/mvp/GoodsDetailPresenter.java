/*
 * Loads one goods record and keeps it for getGoods. onLoad fetches the goods set by setGoodsId,
 * while a SpecEvent received on the event bus between onStart and onStop switches to the chosen
 * spec's goods id and fetches again. Both fetches store the reply in goods and show it, differing
 * only in the progress and error callbacks they use.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.SpecBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.SpecEvent;
import com.dalretec.android.net.ResponseSubscriber;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View2>
		implements GoodsDetailContract.Presenter {

	/**
	 * Must be set before onLoad; a spec change overwrites it.
	 */
	private String goodsId;
	private GoodsBean goods;

	public GoodsDetailPresenter(Context context, GoodsDetailContract.View2 view) {
		super(context, view);
	}

	public GoodsBean getGoods() {
		return goods;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with getBus().unregister(this) in onStop.
		EventBusHolder.getBus().register(this);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		fetchGoods();
	}

	public void fetchGoods() {
		// The first load reports through the base view's loading-state and network-error
		// callbacks.
		addSubscription(dataManager.getGoodsDetail(goodsId)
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
						onResponse((Response) o);
					}

					public void onResponse(Response<GoodsBean> o) {
						super.onNext(o);
						goods = o.data;
						view.showGoods(goods);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.showNetworkError(e);
					}
				}));
	}

	@com.squareup.otto.Subscribe
	public void onChooseGoodsSpecEvent(SpecEvent event) {
		goodsId = ((SpecBean) event.getValue()).id;
		// Cleared so getGoods returns null while the new spec's goods are loading, rather than the
		// previous spec's.
		goods = null;
		fetchGoodsAfterSpecChange();
	}

	private void fetchGoodsAfterSpecChange() {
		// Same request as fetchGoods, but progress goes to showRefreshing and failure to showError
		// instead of the loading and network-error states.
		addSubscription(dataManager.getGoodsDetail(goodsId)
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						view.showRefreshing();
					}
				})
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber() {
					@Override
					public void onNext(Object o) {
						onResponse((Response) o);
					}

					public void onResponse(Response<GoodsBean> o) {
						super.onNext(o);
						goods = o.data;
						view.showGoods(goods);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.showError(e);
					}
				}));
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBusHolder.getBus().unregister(this);
	}
}
