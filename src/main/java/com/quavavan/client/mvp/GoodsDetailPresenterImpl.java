/*
 * Drives the goods detail screen for one goods id. It fetches the detail, keeps it in goods, and
 * runs the cart, arrival notice, share and favorite requests, each with its own view callbacks.
 * setGoodsId must come before setUpUiWidgets, because loadGoods sends whatever goodsId holds.
 * Between onStart and onStop the presenter listens on the bus for a spec choice, which swaps
 * goodsId and reloads through reloadGoods. Every request is kept through addSubscription from
 * BasePresenter.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.AppContext;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.bean.SpecBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.SpecEvent;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.net.ResponseFunc;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class GoodsDetailPresenterImpl extends BasePresenter<GoodsShareContract.View2>
        implements GoodsShareContract.Presenter {


    /**
     * Null until the first detail response, and null again after a spec change. toggleCollect and
     * the favorite calls read its fields directly, so they need it loaded.
     */
    private GoodsBean goods;
    /**
     * The id that every request here sends. setGoodsId sets it, and a spec event replaces it.
     */
    private String goodsId;

    public GoodsDetailPresenterImpl(Context context, GoodsShareContract.View2 view) {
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
        // Paired with the unregister(this) call in onStop.
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void setUpUiWidgets() {
        super.setUpUiWidgets();
        loadGoods();
    }

    /**
     * First load of the screen, reached from setUpUiWidgets. doOnSubscribe sits before
     * subscribeOn(mainThread), so showLoadingState runs on the main thread. A success stores the
     * bean in goods, which toggleCollect needs before it will act.
     */
    public void loadGoods() {
        addSubscription(dataManager.getGoodsDetail(goodsId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<GoodsBean>>() {
                    @Override
                    public void onNext(Response<GoodsBean> response) {
                        super.onNext(response);
                        goods = response.data;
                        view.showGoods(goods);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                })
        );
    }

    /**
     * Sends updateCartCount with goodsId and 1. On success the view gets the new badge total and
     * the same 1.
     */
    @Override
    public void addToCart() {
        addSubscription(dataManager.updateCartCount(goodsId, 1)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showAddToCartProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // The count comes from the static AppContext.cartBadgeCount, which every
                        // successful response raises by one. It is shared by all screens, not kept
                        // per goods item.
                        AppContext.cartBadgeCount++;
                        view.onAddedToCart(AppContext.cartBadgeCount, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                })
        );
    }

    @Override
    public void applyArrivalNotice() {
        // Requests an arrival notice for the current goodsId. The view gets only a success or an
        // error callback, with no data.
        addSubscription(dataManager.submitCommodity(goodsId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showArrivalNoticeProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        view.onArrivalNoticeApplied();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showArrivalNoticeError(e);
                    }
                })
        );
    }

    @Override
    public void toggleCollect() {

        // Both the time before the first detail response and a spec reload leave goods null, so
        // the tap is dropped with no view call.
        if (goods == null) {
            return;
        }

        // Only isfavorite 1 counts as favorited. Any other value, such as the 2 set by
        // removeFavorite, leads to addFavorite.
        if (goods.isfavorite == 1) {

            removeFavorite();

        } else {

            addFavorite();

        }

    }

    @Override
    public void loadShareInfo() {
        // Fetches share data for the current goodsId and hands response.data to showShare
        // unchanged.
        addSubscription(dataManager.getShareInfo(1, goodsId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showShareInfoProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<ShareBean>>() {
                    @Override
                    public void onNext(Response<ShareBean> response) {
                        super.onNext(response);
                        view.showShare(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showShareInfoError(e);
                    }
                })
        );
    }

    @Override
    public boolean isCollected() {
        // False while goods is null, so the view sees "not favorited" until a detail response
        // arrives.
        return goods != null && goods.isfavorite == 1;
    }

    @Subscribe
    public void onChooseGoodsSpecEvent(SpecEvent event) {
        // The event value must be a SpecBean, or the cast throws ClassCastException. Clearing
        // goods makes isCollected false while the new spec loads.
        goodsId = ((SpecBean) event.getValue()).id;
        goods = null;
        reloadGoods();
    }

    private void addFavorite() {
        // Holds the bean this request is for. If a spec event clears or replaces goods while the
        // call is in flight, onNext still marks this bean and never reads the changed field.
        final GoodsBean target = goods;
        // The io subscribeOn is nearest the source, so the request itself runs on io. The later
        // main-thread subscribeOn only decides where doOnSubscribe runs, so showCollectProgress
        // happens on the main thread.
        addSubscription(dataManager.addFavorite(goods.commodityid, 1)
                .subscribeOn(Schedulers.io())
                .map(new ResponseFunc())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showCollectProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // Sets the flag on the captured bean, so the next toggleCollect takes the
                        // remove branch.
                        target.isfavorite = 1;
                        view.onCollected();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showCollectError(e);
                    }
                })
        );
    }

    private void removeFavorite() {
        // Same capture as in addFavorite: the result lands on the bean the request was sent for,
        // even if goods has changed since.
        final GoodsBean target = goods;
        addSubscription(dataManager.removeFavorite(goods.commodityid, 1)
                .subscribeOn(Schedulers.io())
                .map(new ResponseFunc())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showUncollectProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // 2 counts as not favorited, so the next toggleCollect adds the favorite
                        // again.
                        target.isfavorite = 2;
                        view.onUncollected();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showUncollectError(e);
                    }
                })
        );
    }

    /**
     * Sends the same request as loadGoods but uses the reload callbacks, so the view can tell a
     * spec switch from the first load. goods stays null until this succeeds, and on error it stays
     * null, so toggleCollect keeps doing nothing.
     */
    private void reloadGoods() {
        addSubscription(dataManager.getGoodsDetail(goodsId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showReloading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<GoodsBean>>() {
                    @Override
                    public void onNext(Response<GoodsBean> response) {
                        super.onNext(response);
                        goods = response.data;
                        view.showGoods(goods);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showReloadError(e);
                    }
                })
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the register(this) call made in onStart.
        EventBusHolder.getBus().unregister(this);
    }
}
