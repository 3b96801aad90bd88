/*
 * Loads the home page once the UI is set up and loads it again on refresh. Both paths send the
 * same getHomePage(null) request and store the latest result in homePage before handing it to
 * showData. They differ only in the view calls made at start and on error. onStart and onStop add
 * nothing to BasePresenter.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.HomePageBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class HomePagePresenter extends BasePresenter<HomeContract.HomeView>
        implements HomeContract.HomePresenter {

    /**
     * Latest response data from loadHomePage or refresh. A failed request leaves the previous
     * value in place.
     */
    private HomePageBean homePage;

    public HomePagePresenter(Context context, HomeContract.HomeView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUpUiWidgets() {
        super.setUpUiWidgets();
        loadHomePage();
    }

    /**
     * First load: shows the full loading state and reports failure through showNetworkError, the
     * BaseView error path.
     */
    public void loadHomePage() {
        addSubscription(dataManager.getHomePage(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HomePageBean>>() {
                    @Override
                    public void onNext(Response<HomePageBean> response) {
                        super.onNext(response);
                        homePage = response.data;
                        view.showData(homePage);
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
     * Reload after the first load. It starts with showRetry instead of showLoadingState and sends
     * failures to showError instead of showNetworkError.
     */
    public void refresh() {
        addSubscription(dataManager.getHomePage(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showRetry();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HomePageBean>>() {
                    @Override
                    public void onNext(Response<HomePageBean> response) {
                        super.onNext(response);
                        homePage = response.data;
                        view.showData(homePage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                })
        );
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
