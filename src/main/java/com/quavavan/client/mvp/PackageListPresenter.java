/*
 * Pages package orders and refunds one of them. request always calls getPackageOrders with null. A
 * successful refund removes the order from items and from the view. Between onStart and onStop,
 * BaseOrderEvent posts from the shared bus update or drop the matching row, in the same way as in
 * OrderListPresenter2.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.BaseOrderBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.BaseOrderEvent;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.List;

import rx.functions.Action0;
import rx.Observable;

public class PackageListPresenter extends PagedListPresenter<PackageListContract.View2, PackageOrderBean>
        implements PackageListContract.Presenter {

    public PackageListPresenter(Context context, PackageListContract.View2 view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public Observable<Response<List<PackageOrderBean>>> request() {
        return api.getPackageOrders(null);
    }

    /**
     * The index goes to the view before the item leaves items, because indexOf after remove would
     * return -1. This method posts no BaseOrderEvent.
     */
    @Override
    public void applyRefund(final PackageOrderBean packageOrder) {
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
                        view.removeItem(items.indexOf(packageOrder));
                        items.remove(packageOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    /**
     * Matches by indexOf, so by equals between the event's BaseOrderBean and the listed items;
     * events for orders that are not listed are ignored. Example: status 3 for the row at index 1
     * sets that item's orderstatus to 3 and calls updateStatus(3, 1).
     */
    @Subscribe
    public void onOrderStateChanged(BaseOrderEvent event) {
        BaseOrderBean packageOrder = event.getValue();
        int i = items.indexOf(packageOrder);
        if (i != -1) {
            // a status of -2 drops the order from the list
            if (packageOrder.orderstatus == -2)
                items.remove(i);
            else
                items.get(i).orderstatus = packageOrder.orderstatus;
            view.updateStatus(packageOrder.orderstatus, i);
        }
    }

    /**
     * Unregisters before the base stop, the reverse order of onStart.
     */
    @Override
    public void onStop() {
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }

}
