/*
 * Declares the home screen view, which shows the home page data with banner, link, retry, error,
 * empty and content states. HomePresenter declares no methods.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.HomePageBean;
import com.quavavan.client.bean.LinkBean;

public class HomeContract {

    public interface HomeView extends BaseView<HomePageBean> {

        void showBanner();

        void showLink(LinkBean link);

        void showLinkDialog(LinkBean link);

        void showRetry();

        void hideLoading4();

        void showError(Throwable e);

        void showContent();

        void showEmpty();

        void hideContent();

        void showData(HomePageBean homePage);

        void showLoading();
    }

    public interface HomePresenter {
    }

}
