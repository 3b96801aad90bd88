/*
 * Declares the checkout screen's callbacks for the delivery address, goods that cannot be
 * delivered, loading and submit states, and errors. It also declares the presenter actions that
 * load addresses and submit the order.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.GoodsBean;

import java.util.List;

public class CheckoutContract {

    public interface View2 {
        void showDefaultAddress(DeliveryAddress address);

        void showAddress(DeliveryAddress address);

        void showOutOfStock(List<GoodsBean> goodsList);

        void showSubmitLoading();

        void onOrderSubmitted();

        void showError(Throwable throwable);

        void showSubmitError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {
        void loadAddresses();

        void submitOrder();
    }
}
