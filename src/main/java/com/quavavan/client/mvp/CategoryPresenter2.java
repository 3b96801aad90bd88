/*
 * Loads the category list into a BaseView each time onLoad runs or loadCategories is called, with
 * no caching. Every call requests dataManager.getCategories, shows the loading state on
 * subscription, and passes the response data to showData or the error to showNetworkError.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.BaseSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * CategoryPresenter2
 */
public class CategoryPresenter2 extends BasePresenter<BaseView<List<CategoryBean>>> {
    /**
     * Holds the latest response data; it is only written here and passed on to the view.
     */
    private List<CategoryBean> categories;

    public CategoryPresenter2(Context context, BaseView<List<CategoryBean>> view) {
        super(context, view);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Every load sends a request; CachedCategoryPresenter is the variant that throttles by
        // time.
        loadCategories();
    }

    public void loadCategories() {
        addSubscription(dataManager.getCategories(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response<List<CategoryBean>>>() {
                    @Override
                    public void onNext(Response<List<CategoryBean>> response) {
                        super.onNext(response);
                        categories = response.data;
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
