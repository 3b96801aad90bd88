/*
 * Fetches the category list for a view typed on a list of categories. onLoad starts the request,
 * the view enters its loading state when the request is subscribed, and the result or failure
 * reaches showData or showNetworkError on the main thread. The last loaded list is kept in
 * categories.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.List;

import rx.functions.Action0;

public class CategoryPresenter extends BasePresenter<BaseView<List<CategoryBean>>> {

    private List<CategoryBean> categories;

    public CategoryPresenter(Context context, BaseView<List<CategoryBean>> view) {
        super(context, view);
    }

    /**
     * Runs the base load first, then requests the categories.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        loadCategories();
    }

    /**
     * getCategories is called with null. Subscribing on the main thread makes the doOnSubscribe
     * call to showLoadingState run there. Only the data part of the response reaches the view.
     */
    public void loadCategories() {
        addSubscription(api.getCategories(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<List<CategoryBean>>>() {
                    @Override
                    public void onNext(Response<List<CategoryBean>> listResponse) {
                        super.onNext(listResponse);
                        categories = listResponse.data;
                        view.showData(categories);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNetworkError(e);
                    }
                }));
    }

}
