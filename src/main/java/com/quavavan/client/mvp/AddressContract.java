/*
 * Declares the callbacks an address screen's view receives for loading, showing a chosen or
 * default address, errors, submit progress and completion, and the presenter actions loadAddresses
 * and submit.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.DeliveryAddress;

public class AddressContract {

    public interface View2 {
        void showLoading();

        void showAddress(DeliveryAddress address);

        void showDefaultAddress(DeliveryAddress address);

        void showError(Throwable throwable);

        void showSaveError(Throwable throwable);

        void showSubmitProgress();

        void onDone();

        void onCleared();

        void onSaved();
    }

    public interface Presenter {

        void loadAddresses();

        void submit();
    }
}
