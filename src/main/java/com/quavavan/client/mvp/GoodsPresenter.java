/*
 * Pages through the goods of one category and adds single items to the cart. request() reads the
 * inherited pageIndex and the category's id, so setCategory must be called before any page loads.
 * addToCart sends a quantity of 1 for the commodity; on success it increments that item's local
 * buy_count and reports the item's position in items. The filter and sort filter are only stored
 * and returned here, and request() does not send them.
 */
package com.quavavan.client.mvp;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.FilterBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.BaseSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action0;

/**
 * GoodsPresenter
 */
public class GoodsPresenter extends PagedListPresenter<GoodsContract.GoodsView, GoodsBean> implements
        GoodsContract.GoodsActionListener {

    @NonNull
    private CategoryBean category;
    private FilterBean filter;
    private FilterBean sortFilter;

    public FilterBean getFilter() {
        return filter;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    public FilterBean getSortFilter() {
        return sortFilter;
    }

    public void setSortFilter(FilterBean sortFilter) {
        this.sortFilter = sortFilter;
    }

    public GoodsPresenter(Context context, GoodsContract.GoodsView view) {
        super(context, view);
    }

    /**
     * setCategory
     *
     * @param category category
     */
    public void setCategory(@NonNull CategoryBean category) {
        this.category = category;
    }

    @Override
    public Observable<Response<List<GoodsBean>>> request() {
        return dataManager.getGoodsByCategory(pageIndex, category.id);
    }

    @Override
    public void addToCart(final GoodsBean p) {
        addSubscription(dataManager.updateCartCount(p.commodityid, 1)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showAddLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // buy_count changes only after the server confirms; PackageOrderPresenter2
                        // later sends a goods item's buy_count as its order quantity.
                        p.buy_count++;
                        // -1 is reported if the item is not in the current list.
                        int index = items.indexOf(p);
                        view.showAdded(index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }
}
