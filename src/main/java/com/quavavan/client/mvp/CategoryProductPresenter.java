/*
 * Pages through the goods of one category. setCategory stores the category, and request passes the
 * base class's pageIndex and the category id to getGoodsListByCategory.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

/**
 * 分类商品数据
 */
public class CategoryProductPresenter
        extends PagedListPresenter<CategoryProductContract.View2, GoodsBean>
        implements CategoryProductContract.Presenter {

    private CategoryBean category;

    public CategoryProductPresenter(Context context, CategoryProductContract.View2 view) {
        super(context, view);
    }

    /**
     * Must run before the first request, since request reads category.id. It changes the caller's
     * CategoryBean itself, so the caller sees the id become null too.
     */
    public void setCategory(CategoryBean category) {
        this.category = category;
        //id 为占位值 "nullid" 时置为 null
        if (this.category.id.equals("nullid")) {
            this.category.id = null;
        }
    }

    @Override
    public Observable<Response<List<GoodsBean>>> request() {
        return dataManager.getGoodsListByCategory(pageIndex, category.id);
    }
}
