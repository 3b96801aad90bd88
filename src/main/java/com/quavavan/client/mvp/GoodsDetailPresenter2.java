/*
 * Loads one goods item by id and reloads it when another spec is chosen. setGoodsId must run
 * before onLoad, which calls loadGoods; the reply is kept in goods and shown. Between onStart and
 * onStop the presenter is registered on the shared Otto bus. A SpecEvent received in that window
 * swaps goodsId and starts reloadGoods, which reports through the refreshing and plain error
 * callbacks instead of the loading and network-error states.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.SpecEvent;
import com.dalretec.android.net.ResponseSubscriber;

import rx.functions.Action0;

public class GoodsDetailPresenter2 extends BasePresenter<GoodsDetailContract2.View2>
        implements GoodsDetailContract2.Presenter {

    /**
     * Id sent to getGoodsDetail; replaced by the chosen spec's id on each SpecEvent.
     */
    private String goodsId;

    /**
     * Last loaded item; null before the first reply and again while a spec reload is pending.
     */
    private GoodsBean goods;

    public GoodsDetailPresenter2(Context context, GoodsDetailContract2.View2 view) {
        super(context, view);
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Registers for SpecEvent posts; balanced by the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadGoods();
    }

    public void loadGoods() {
        addSubscription(api.getGoodsDetail(goodsId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<GoodsBean>>() {
                    @Override
                    public void onNext(Response<GoodsBean> goodsBeanResponse) {
                        super.onNext(goodsBeanResponse);
                        goods = goodsBeanResponse.data;
                        view.showData(goods);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                }));
    }

    /**
     * Because goods is cleared first, getGoods returns null until the new item arrives, and it
     * stays null if the reload fails.
     */
    @Subscribe
    public void onChooseGoodsSpecEvent(SpecEvent event) {
        goodsId = event.getValue().id;
        goods = null;
        reloadGoods();
    }

    /**
     * Same request as loadGoods, but the view gets showRefreshing and showError instead of
     * showLoadingState and showNetworkError.
     */
    private void reloadGoods() {
        addSubscription(api.getGoodsDetail(goodsId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showRefreshing();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<GoodsBean>>() {
                    @Override
                    public void onNext(Response<GoodsBean> goodsBeanResponse) {
                        super.onNext(goodsBeanResponse);
                        goods = goodsBeanResponse.data;
                        view.showData(goods);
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
