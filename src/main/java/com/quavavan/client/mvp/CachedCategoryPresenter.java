/*
 * Loads the category list for a BaseView and skips the request when the last successful load was
 * less than cacheSeconds (60) ago. onLoad hands off to loadCategories, which compares the current
 * Unix time with lastLoadTime. Only a successful response updates that timestamp, so a failed
 * request is tried again on the next call.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * CachedCategoryPresenter
 */
public class CachedCategoryPresenter extends BasePresenter<BaseView<List<CategoryBean>>> {

    private List<CategoryBean> categories;
    private long lastLoadTime;
    private final int cacheSeconds;

    public CachedCategoryPresenter(Context context, BaseView<List<CategoryBean>> view) {
        super(context, view);
        categories = new ArrayList<>();
        // A value of -1 makes the first elapsed time nearly the whole current Unix time, far above
        // 60, so the first call always sends a request.
        lastLoadTime = -1;
        cacheSeconds = 60;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadCategories();
    }

    public void loadCategories() {
        long du = TimeUtils.currentUnixSeconds() - lastLoadTime;
        // For example, a load at t=1000 and a call at t=1045 give du 45, and the method returns
        // without touching the view; at t=1060, du is 60 and the list reloads.
        if (du < cacheSeconds) {
            return;
        }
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
                        lastLoadTime = TimeUtils.currentUnixSeconds();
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
