/*
 * Loads a package order and submits a child order for one goods item. loadPackageOrder stores the
 * response as packageOrder. submitOrder needs both that and the goods given to setGoods, since it
 * reads packageOrder.orderid and ongoingTimes along with the goods' VIP price, commodityid and
 * buy_count. The request carries a Gson-built JSON list with one entry and the total formatted to
 * two decimals.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CidBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.SubmitOrderBean;
import com.google.gson.Gson;
import com.dalretec.android.net.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * PackageOrderPresenter2
 */
public class PackageOrderPresenter2 extends BasePresenter<PackageOrderContract2.PackageOrderView> implements
        PackageOrderContract2.PackageOrderActionListener {

    private GoodsBean goods;
    /**
     * Set only by a successful loadPackageOrder; submitOrder reads it, so the load must have
     * succeeded first.
     */
    private PackageOrderBean packageOrder;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public PackageOrderPresenter2(Context context, PackageOrderContract2.PackageOrderView view) {
        super(context, view);
    }

    @Override
    public void loadPackageOrder() {
        addSubscription(dataManager.getPackageOrderInfo(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response<PackageOrderBean>>() {
                    @Override
                    public void onNext(Response<PackageOrderBean> response) {
                        super.onNext(response);
                        packageOrder = response.data;
                        view.showPackageOrder(packageOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    @Override
    public void submitOrder() {
        // The total is formatted with %.2f under Locale.CHINA, which uses a dot as decimal
        // separator: 19.9 becomes "19.90".
        addSubscription(dataManager.submitChildOrder(buildCidJson(), packageOrder.orderid, String.format(Locale.CHINA, "%.2f",
                getTotalPrice()))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showSubmitStart();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response<SubmitOrderBean>>() {
                    @Override
                    public void onNext(Response<SubmitOrderBean> response) {
                        super.onNext(response);
                        // The result is passed straight to the view and not stored.
                        view.showSubmitResult(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSubmitError(e);
                    }
                }));
    }

    private float getTotalPrice() {
        float result;
        // The VIP price times ongoingTimes, regardless of buy_count: price 9.9 with ongoingTimes 3
        // gives "29.70" once formatted.
        result = goods.getVipAmout() * packageOrder.ongoingTimes;
        return result;
    }

    /**
     * Serializes a one-element CidBean list with Gson, so the request always carries exactly one
     * commodity, with the goods' buy_count as its count.
     */
    private String buildCidJson() {
        List<CidBean> cids = new ArrayList<>();
        CidBean cid = new CidBean();
        cid.cid = goods.commodityid;
        cid.count = goods.buy_count;
        cids.add(cid);
        return new Gson().toJson(cids);
    }

}
