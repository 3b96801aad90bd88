/*
 * Pages the goods of one category and adds single items to the cart. setCategory must come before
 * the first page, because request reads category.id together with the inherited pageIndex.
 * addToCart sends a count of 1 for the item's commodityid. On success it raises the item's local
 * buy_count and asks the view to redraw that row.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.List;

import rx.functions.Action0;
import rx.Observable;

public class GoodsListPresenter extends PagedListPresenter<GoodsListContract2.View2, GoodsBean>
        implements GoodsListContract2.Presenter {

    /**
     * Must be set before request runs; its id filters the list.
     */
    private CategoryBean category;

    public GoodsListPresenter(Context context, GoodsListContract2.View2 view) {
        super(context, view);
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
        // "nullid" marks no category and becomes a null id for getGoodsByCategoryList. The passed bean
        // itself is changed. The category and its id must be non-null here, since equals is called
        // on the id.
        if (this.category.id.equals("nullid"))
            this.category.id = null;
    }

    /**
     * Each call builds the request for the current value of pageIndex.
     */
    @Override
    public Observable<Response<List<GoodsBean>>> request() {
        return api.getGoodsByCategoryList(pageIndex, category.id);
    }

    /**
     * goods is final so the callback can change the same instance that sits in items. Example:
     * buy_count 2 becomes 3, and the view redraws the row at items.indexOf(goods), which is -1 if
     * that object is no longer in the list.
     */
    @Override
    public void addToCart(final GoodsBean goods) {
        addSubscription(api.updateCartCount(goods.commodityid, 1)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showAddingToCart();
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response>() {
                    @Override
                    public void onNext(Response basicResponse) {
                        super.onNext(basicResponse);
                        ++goods.buy_count;
                        view.updateItem(items.indexOf(goods));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

}
