package com.quavavan.client.mvp;

import android.content.Context;

import com.a.b.h;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.BaseOrderEvent;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.net.ResponseSubscriber;

import rx.c.b;

/**
 * Shows one package order by packageId. Every action after loadOrder reads packageOrder.orderid,
 * so it needs a successful load first.
 */
public class PackageOrderPresenter extends BasePresenter<PackageOrderContract.View2>
        implements PackageOrderContract.Presenter {

    private String packageId;

    private PackageOrderBean packageOrder;

    public PackageOrderPresenter(Context context, PackageOrderContract.View2 view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().a(this);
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
        addSubscription(api.getPackageOrderDetail(packageId)
                .b(new b() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .d(rx.a.b.a_2.a())
                .a(rx.a.b.a_2.a())
                .b(new ResponseSubscriber<Response<PackageOrderBean>>() {
                    @Override
                    public void onNext(Response<PackageOrderBean> stringResponse) {
                        super.onNext(stringResponse);
                        // Replaced on each successful load. An error keeps the previous value,
                        // which is null before the first success.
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

    @Override
    public void applyRefund() {
        addSubscription(api.applyRefund(packageOrder.orderid)
                .b(new b() {
                    @Override
                    public void call() {
                        view.showRefunding();
                    }
                })
                .d(rx.a.b.a_2.a())
                .a(rx.a.b.a_2.a())
                .b(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        // -1 is the same status OrderDetailPresenter sets after a refund.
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
    public void submitExpressNo(String expressNo) {
        addSubscription(api.submitExpressNo(packageOrder.orderid, expressNo)
                .b(new b() {
                    @Override
                    public void call() {
                        view.showSubmitProgress();
                    }
                })
                .d(rx.a.b.a_2.a())
                .a(rx.a.b.a_2.a())
                .b(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        // Nothing in packageOrder changes on success. The express number is not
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

    @Override
    public void updateShipping(int shipping) {
        addSubscription(api.updateShipping(packageOrder.orderid, shipping)
                .b(new b() {
                    @Override
                    public void call() {
                        view.showShipping();
                    }
                })
                .d(rx.a.b.a_2.a())
                .a(rx.a.b.a_2.a())
                .b(new ResponseSubscriber<Response>() {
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

    @h
    public void onOrderStateChanged(BaseOrderEvent event) {
        // Copies the status of any BaseOrderEvent. packageOrder must be loaded, or this throws
        // NullPointerException.
        packageOrder.orderstatus = event.getValue().orderstatus;
        view.showStatus(packageOrder.orderstatus);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().b(this);
    }

}
