/*
 * Pages the orders of one status class and lets the user delete or rebuy an order. setOrderClass
 * must come before the first request, which calls getOrdersByStatus with orderClass.type. Between
 * onStart and onStop the presenter listens on the shared bus for BaseOrderEvent, such as those
 * posted by OrderDetailPresenter. For each event it updates or drops the matching entry in items
 * and tells the view its position.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.BaseOrderBean;
import com.quavavan.client.bean.ChildOrderBean;
import com.quavavan.client.bean.CidBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.OrderClassBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.BaseOrderEvent;
import com.quavavan.client.event.EventBusHolder;
import com.google.gson.Gson;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.Observable;

public class OrderListPresenter2 extends PagedListPresenter<OrderListContract2.View2, OrderBean>
        implements OrderListContract2.Presenter {

    /**
     * Source of the status type used by request; null until setOrderClass runs.
     */
    private OrderClassBean orderClass;

    public OrderListPresenter2(Context context, OrderListContract2.View2 view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    public void setOrderClass(OrderClassBean orderClass) {
        this.orderClass = orderClass;
    }

    /**
     * Only orderClass.type is sent, so every page request asks for the same class.
     */
    @Override
    public Observable<Response<List<OrderBean>>> request() {
        return api.getOrdersByStatus(orderClass.type);
    }

    /**
     * The view gets the index before the item leaves items, because indexOf after remove would
     * return -1.
     */
    @Override
    public void deleteOrder(final OrderBean order) {
        api.deleteOrder(order.orderid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showDeleting();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        view.removeItem(items.indexOf(order));
                        items.remove(order);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                });
    }

    /**
     * Resubmits every child of the given order for checkout; nothing in items changes on success.
     */
    @Override
    public void buyAgain(final OrderBean bean) {
        api.checkoutCommodities(buildCommodityJson(bean))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showBuyingAgain();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        view.onBoughtAgain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBuyAgainError(e);
                    }
                });
    }

    /**
     * Builds one CidBean per child in bean.commoditygroup, each with count 1. Example: an order
     * with 3 children yields a 3-entry JSON array, and one with no children yields "[]".
     */
    private String buildCommodityJson(OrderBean bean) {
        List<CidBean> list = new ArrayList<>();
        for (ChildOrderBean child : bean.commoditygroup) {
            CidBean cid = new CidBean();
            cid.cid = child.commodityid;
            cid.count = 1;
            list.add(cid);
        }
        return new Gson().toJson(list);
    }

    /**
     * Finds the row with indexOf, so matching follows the beans' equals, and an event for an order
     * not in this list is ignored. Example: for an order at index 4 with status -2, the order is
     * removed from items and updateStatus(-2, 4) is sent, so the view gets the row's old position.
     */
    @Subscribe
    public void onOrderStateChanged(BaseOrderEvent event) {
        BaseOrderBean order = event.getValue();
        int i = items.indexOf(order);
        if (i != -1) {
            // a status of -2 drops the order from the list
            if (order.orderstatus == -2)
                items.remove(i);
            else
                items.get(i).orderstatus = order.orderstatus;
            view.updateStatus(order.orderstatus, i);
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
