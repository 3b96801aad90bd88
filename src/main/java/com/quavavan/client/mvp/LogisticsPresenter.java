/*
 * Shows the tracking entries for one ExpressBean. setExpress must run before setUpUiWidgets, which
 * reads express.orderType to pick the request. Both requests send express.orderid and feed the
 * same view calls, so the screen behaves the same either way.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.ExpressBean;
import com.quavavan.client.bean.LogisticsBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.CollectionUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class LogisticsPresenter extends BasePresenter<OrderLogisticsContract.LogisticsView> {

    /**
     * Null until setExpress is called. setUpUiWidgets and both load methods read its fields
     * directly.
     */
    private ExpressBean express;

    public LogisticsPresenter(Context context, OrderLogisticsContract.LogisticsView view) {
        super(context, view);
    }

    @Override
    public void setUpUiWidgets() {
        super.setUpUiWidgets();
        // orderType 0 takes the sub-order logistics request; every other value takes the delivery
        // logistics request.
        if (express.orderType == 0) {
            loadOrderLogistics();
        } else {
            loadExpressLogistics();
        }
    }

    public void loadExpressLogistics() {
        addSubscription(dataManager.getDeliveryLogistics(express.orderid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<List<LogisticsBean>>>() {
                    @Override
                    public void onNext(Response<List<LogisticsBean>> response) {
                        super.onNext(response);
                        view.showData(response.data);
                        // Called after showData, with true when response.data is null or empty.
                        view.setEmpty(CollectionUtils.isEmpty(response.data));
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
     * Reached from setUpUiWidgets when orderType is 0.
     */
    public void loadOrderLogistics() {
        addSubscription(dataManager.getSubOrderLogistics(express.orderid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<List<LogisticsBean>>>() {
                    @Override
                    public void onNext(Response<List<LogisticsBean>> response) {
                        super.onNext(response);
                        view.showData(response.data);
                        // Same handling as loadExpressLogistics: the data goes to the view first,
                        // then the empty flag.
                        view.setEmpty(CollectionUtils.isEmpty(response.data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                })
        );
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }
}
