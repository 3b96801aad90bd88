/*
 * Loads one package order by id and runs refund, address and delivery-day updates on it.
 * setPackageId must be set before onLoad, which stores the reply in packageOrder. All three
 * actions read packageOrder.orderid, so they need a finished load. Only the refund changes local
 * state; the address and day updates just report success. Between onStart and onStop the presenter
 * follows BaseOrderEvent posts on the shared bus and takes the status only from an event whose
 * orderid matches.
 */
package com.quavavan.client.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.BaseOrderEvent;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.net.ResponseSubscriber;

import rx.functions.Action0;

public class PackageOrderPresenter extends BasePresenter<PackageOrderContract.View2>
        implements PackageOrderContract.Presenter {

    /**
     * Id sent to getPackageOrderDetail; null until setPackageId runs.
     */
    private String packageId;

    /**
     * Null until loadOrder succeeds; the event handler checks for that.
     */
    private PackageOrderBean packageOrder;

    public PackageOrderPresenter(Context context, PackageOrderContract.View2 view) {
        super(context, view);
    }

    /**
     * Registers for BaseOrderEvent; paired with the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public PackageOrderBean getPackageOrder() {
        return packageOrder;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadOrder();
    }

    @Override
    public void loadOrder() {
        // Each call replaces packageOrder with the reply, so a reload discards any local status
        // change.
        addSubscription(api.getPackageOrderDetail(packageId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<PackageOrderBean>>() {
                    @Override
                    public void onNext(Response<PackageOrderBean> stringResponse) {
                        super.onNext(stringResponse);
                        packageOrder = stringResponse.data;
                        view.showData(packageOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                }));
    }

    /**
     * On success it sets the local status to -1 and calls onRefunded. Unlike OrderDetailPresenter,
     * it posts no BaseOrderEvent, so list presenters are not told from here.
     */
    @Override
    public void applyRefund() {
        addSubscription(api.applyRefund(packageOrder.orderid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showRefunding();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        packageOrder.orderstatus = -1;
                        view.onRefunded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    @Override
    public void updateAddress(String addrId) {
        // Sends the chosen address id together with the loaded order's id.
        addSubscription(api.updateOrderAddress(packageOrder.orderid, addrId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showSubmitProgress();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        // Nothing in packageOrder changes on success. The new address is not
                        // stored locally.
                        view.onExpressSubmitted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSubmitError(e);
                    }
                }));
    }

    /**
     * shipping is passed unchanged to updateDeliveryDay, and success changes nothing in
     * packageOrder.
     */
    @Override
    public void updateShipping(int shipping) {
        addSubscription(api.updateDeliveryDay(packageOrder.orderid, shipping)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showShipping();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        view.onShippingUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showShippingError(e);
                    }
                }));
    }

    /**
     * TextUtils.equals treats two null ids as equal, so an event with a null orderid matches an
     * order whose id is also null.
     */
    @Subscribe
    public void onOrderStateChanged(BaseOrderEvent event) {
        // Copies the status of a BaseOrderEvent for the loaded order. Ignored until packageOrder
        // is loaded.
        if (packageOrder == null || !TextUtils.equals(packageOrder.orderid, event.getValue().orderid)) {
            return;
        }
        // Example: an event with the same orderid and status 3 sets packageOrder.orderstatus to 3
        // and calls showStatus(3).
        packageOrder.orderstatus = event.getValue().orderstatus;
        view.showStatus(packageOrder.orderstatus);
    }

    /**
     * Mirrors onStart, so a stopped presenter gets no events.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }

}
