/*
 * Loads one order and runs cancel, buy-again, refund and receipt requests on it. setOrderNo and
 * setType must be set before onLoad, which picks the endpoint by type and stores the reply in
 * order. Cancel, refund and receipt change order.orderstatus on success, tell the view, and post a
 * BaseOrderEvent on the shared bus so other registered presenters can follow. The presenter also
 * listens for BaseOrderEvent between onStart and onStop and copies the incoming status into order.
 * Each request enters its progress state on the main thread when it is subscribed.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.ChildOrderBean;
import com.quavavan.client.bean.CidBean;
import com.quavavan.client.bean.GroupOrderBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.BaseOrderEvent;
import com.quavavan.client.event.EventBusHolder;
import com.google.gson.Gson;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.Observable;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract2.View2>
        implements OrderDetailContract2.Presenter {

    /**
     * Number passed to getOrderDetail, getOrderByNumber and deleteOrder.
     */
    private String orderNo;
    /**
     * Chooses the load endpoint in loadOrder; stays 0 unless setType is called.
     */
    private int type;

    /**
     * Null until loadOrder succeeds. The actions and the event handler dereference it, so they
     * need a finished load.
     */
    private OrderBean order;

    public OrderDetailPresenter(Context context, OrderDetailContract2.View2 view) {
        super(context, view);
    }

    /**
     * Registers for BaseOrderEvent, including the events this presenter posts itself.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderBean getOrder() {
        return order;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadOrder();
    }

    @Override
    public void loadOrder() {
        // The null start value is always replaced, because the default branch covers every type.
        Observable<Response<OrderBean>> observable = null;
        // Type 1 uses getOrderDetail. Type 2, any other value and the unset default 0 all use
        // getOrderByNumber.
        switch (type) {
            case 1:
                observable = api.getOrderDetail(orderNo);
                break;
            case 2:
            default:
                observable = api.getOrderByNumber(orderNo);
                break;
        }

        // The reply replaces order and is shown; a failure goes to showNetworkError.
        addSubscription(observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.showLoadingState();
            }
        })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<OrderBean>>() {
                    @Override
                    public void onNext(Response<OrderBean> stringResponse) {
                        super.onNext(stringResponse);
                        order = stringResponse.data;
                        view.showData(order);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                }));
    }

    /**
     * Deletes by orderNo, but the success path writes order.orderstatus, so the order must be
     * loaded. The posted event also reaches this presenter's own handler, which sets the same
     * status again and calls showStatus(-2). OrderListPresenter2 and PackageListPresenter drop a
     * matching order with status -2 from their lists.
     */
    @Override
    public void cancelOrder() {
        addSubscription(api.deleteOrder(orderNo)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showCancelling();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        order.orderstatus = -2;
                        view.onCancelled();
                        EventBusHolder.getBus().post(new BaseOrderEvent(order));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    /**
     * Checks out every commodity of the loaded order again, using the JSON from
     * buildCommodityJson; nothing in order changes on success.
     */
    @Override
    public void buyAgain() {
        addSubscription(api.checkoutCommodities(buildCommodityJson())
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
                        view.onBoughtAgain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBuyAgainError(e);
                    }
                }));
    }

    /**
     * Flattens every group's children into one entry per commodityid, each with count 1. Example:
     * two groups holding 2 and 1 children give a JSON array of 3 entries; an order with no groups
     * gives "[]".
     */
    private String buildCommodityJson() {
        List<CidBean> list = new ArrayList<>();
        for (GroupOrderBean orderCommodity : order.commodity)
            for (ChildOrderBean child : orderCommodity.commoditygroup) {
                CidBean cid = new CidBean();
                cid.cid = child.commodityid;
                cid.count = 1;
                list.add(cid);
            }
        return new Gson().toJson(list);
    }

    /**
     * Requests the refund by order.orderid rather than orderNo. Like cancelOrder, it posts the
     * changed order on success.
     */
    @Override
    public void applyRefund() {
        addSubscription(api.applyRefund(order.orderid)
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
                        order.orderstatus = -1;
                        view.onRefunded();
                        EventBusHolder.getBus().post(new BaseOrderEvent(order));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showRefundError(e);
                    }
                }));
    }

    /**
     * Not declared in the contract interface, so callers need the concrete presenter type. It
     * follows the same flow as applyRefund, with status 3 and the receive callbacks.
     */
    public void confirmReceipt() {
        addSubscription(api.confirmReceipt(order.orderid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showReceiving();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response stringResponse) {
                        super.onNext(stringResponse);
                        order.orderstatus = 3;
                        view.onReceived();
                        EventBusHolder.getBus().post(new BaseOrderEvent(order));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showReceiveError(e);
                    }
                }));
    }

    /**
     * Copies the status of each BaseOrderEvent into order without comparing ids, then shows it;
     * order must be loaded before any event arrives.
     */
    @Subscribe
    public void onOrderStateChanged(BaseOrderEvent event) {
        order.orderstatus = event.getValue().orderstatus;
        view.showStatus(order.orderstatus);
    }

    /**
     * Undoes the register in onStart, so no events reach a stopped presenter.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }

}
