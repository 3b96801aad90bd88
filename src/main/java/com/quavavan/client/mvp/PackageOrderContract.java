/*
 * Declares the package order detail contract. Its view has progress, error and done calls for
 * refund, address change and shipping change, plus showStatus. Its presenter loads the order,
 * refunds it and updates its address or delivery day.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.PackageOrderBean;

public class PackageOrderContract {

    public interface View2 extends BaseView<PackageOrderBean> {

        void showStatus(int status);

        void showError(Throwable e);

        void showRefunding();

        void onRefunded();

        void showSubmitProgress();

        void showSubmitError(Throwable e);

        void onExpressSubmitted();

        void showShipping();

        void showShippingError(Throwable e);

        void onShippingUpdated();

    }

    public interface Presenter {

        void loadOrder();

        void applyRefund();

        void updateAddress(String addrId);

        void updateShipping(int shipping);

    }

}
