package com.quavavan.client.mvp;

import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.SubmitOrderBean;

/**
 * PackageOrderContract2
 */
public class PackageOrderContract2 {

    /**
     * PackageOrderActionListener
     */
    public interface PackageOrderActionListener {

        /**
         * loadPackageOrder
         */
        void loadPackageOrder();

        /**
         * submitOrder
         */
        void submitOrder();
    }

    /**
     * PackageOrderView
     */
    public interface PackageOrderView {

        /**
         * showLoading
         */
        void showLoading();

        /**
         * showError
         *
         * @param e e
         */
        void showError(Throwable e);

        /**
         * showPackageOrder
         *
         * @param packageOrder packageOrder
         */
        void showPackageOrder(PackageOrderBean packageOrder);

        /**
         * showSubmitStart
         */
        void showSubmitStart();

        /**
         * showSubmitResult
         *
         * @param submitOrder submitOrder
         */
        void showSubmitResult(SubmitOrderBean submitOrder);

        /**
         * showSubmitError
         *
         * @param e e
         */
        void showSubmitError(Throwable e);
    }
}
