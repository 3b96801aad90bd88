/*
 * Declares a paged package order list contract. Its view shows refund progress and errors, removes
 * a row and updates a row's status; its presenter requests a refund.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.PackageOrderBean;

public class PackageListContract {

    public interface View2 extends ListView2<PackageOrderBean> {

        void showRefunding();

        void showError(Throwable throwable);

        void removeItem(int indexOf);

        void updateStatus(int orderstatus, int indexOf);

    }

    public interface Presenter {

        void applyRefund(PackageOrderBean packageOrder);

    }

}
