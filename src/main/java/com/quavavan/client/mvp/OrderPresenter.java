/*
 * Drives order submission for a package. It fetches the default delivery address on load, lets a
 * delivery address event replace that address, and submits the package's checked goods with the
 * address and the package total. Submission stops early when there is no address id, and stops
 * with onCleared when the address city is not in the app's region list. A successful submission
 * leaves an OrderBean with the returned id and number and the local total, which getOrder exposes.
 * The package must be set before submit or the amount getters run.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.AppContext;
import com.quavavan.client.bean.CidBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.PackageBean;
import com.quavavan.client.bean.PackageGoodsGroupBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.bean.WrapperDeliveryAddressBean;
import com.quavavan.client.event.DeliveryAddressEvent;
import com.quavavan.client.event.EventBusHolder;
import com.google.gson.Gson;
import com.dalretec.android.net.ResponseFunc;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderPresenter extends BasePresenter<AddressContract.View2> implements AddressContract.Presenter {

    /**
     * Set by the caller and read by submit, buildCidJson and the amount methods, which throw while
     * it is still null.
     */
    private PackageBean packageBean;
    private OrderBean order;
    /**
     * Filled by the default-address response or by an address event; whichever arrives last wins.
     */
    private DeliveryAddress deliveryAddress;

    public OrderPresenter(Context context, AddressContract.View2 view) {
        super(context, view);
    }

    public void setPackageBean(PackageBean packageBean) {
        this.packageBean = packageBean;
    }

    public PackageBean getPackageBean() {
        return packageBean;
    }

    public OrderBean getOrder() {
        return order;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadAddresses();
    }

    @Override
    public void loadAddresses() {
        // The submit progress indicator shows on subscription, and a failure is reported through
        // showSaveError.
        addSubscription(dataManager.getDefaultAddress(null).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showSubmitProgress();
            }
        }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) .subscribe(new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<WrapperDeliveryAddressBean>) o);
            }

            public void handleResponse(Response<WrapperDeliveryAddressBean> response) {
                super.onNext(response);
                // response.data must be non-null here or this throws.
                deliveryAddress = response.data.address;
                view.showDefaultAddress(deliveryAddress);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showSaveError(e);
            }
        }));
    }

    @Override
    public void submit() {
        // When there is no chosen address, or it lacks an id, the view is told onDone and nothing
        // is sent.
        if (deliveryAddress == null || StringUtils.isEmpty(deliveryAddress.id)) {
            view.onDone();
            return;
        }

        // When checkCity returns false it has already told the view.
        if (!checkCity()) return;

        // Arguments are built at call time: the goods JSON, the address id, the total formatted to
        // two decimals, and the package id and delivery day; the reply also passes through
        // ResponseFunc before reaching the subscriber.
        addSubscription(dataManager.submitPackageOrder(buildCidJson(), deliveryAddress.id, formatAmount(), packageBean.packageid, packageBean.deliveryday)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<SubmitOrderBean>) o);
                    }

                    public void handleResponse(Response<SubmitOrderBean> response) {
                        super.onNext(response);
                        order = new OrderBean();
                        order.orderid = response.data.orderid;
                        order.ordernumber = response.data.orderno;
                        // The total comes from the package at response time, not from the server
                        // reply.
                        order.totalprice = getAmount();
                        view.onSaved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    private boolean checkCity() {
        // Tests AppContext.regionCodes for the address city; a city that is not listed makes the
        // view clear and blocks the submission.
        if (AppContext.regionCodes.contains(deliveryAddress.city)) return true;

        view.onCleared();
        return false;
    }

    // Serializes the checked goods of all groups as cid/count pairs.
    private String buildCidJson() {
        // Goods appear in group order and, within a group, in list order; a package with no
        // checked goods yields an empty JSON array.
        List<CidBean> lists = new ArrayList<>();
        for (PackageGoodsGroupBean group : packageBean.groupList) {
            for (GoodsBean bean : group.commoditys) {
                if (bean.isChecked) {
                    CidBean cid = new CidBean();
                    cid.cid = bean.commodityid;
                    cid.count = bean.buy_count;
                    lists.add(cid);
                }
            }
        }

        return new Gson().toJson(lists);
    }

    public String formatAmount() {
        // Locale.CHINA fixes the decimal separator, so an amount of 12.5 is sent as "12.50" and 3
        // as "3.00".
        return String.format(Locale.CHINA, "%.2f", getAmount());
    }

    public float getAmount() {
        // Delegates to the package, so the total shown and the total submitted come from the same
        // source.
        return packageBean.getAmount();
    }

    @com.squareup.otto.Subscribe
    public void onAddAddress(DeliveryAddressEvent event) {
        // Replaces any address from the default lookup; its id and city are not checked until
        // submit.
        deliveryAddress = event.getValue();
        view.showAddress(deliveryAddress);
    }

    @Override
    public void onStop() {
        // Address events reach this presenter only between onStart and onStop.
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }
}
