/*
 * Pages through goods from searchGoods, passing the base class's pageIndex and the category id
 * stored by setCategoryId, which is null if never set.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

public class ProductListPresenter
        extends PagedListPresenter<ProductListContract.View2, GoodsBean>
        implements ProductListContract.Presenter {

    private String categoryId;

    public ProductListPresenter(Context context, ProductListContract.View2 view) {
        super(context, view);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Observable<Response<List<GoodsBean>>> request() {
        return dataManager.searchGoods(pageIndex, categoryId);
    }

    /**
     * This empty override replaces the inherited onLoad, so nothing from the superclass version
     * runs, setUpUiWidgets included.
     */
    @Override
    public void onLoad() {

    }
}
