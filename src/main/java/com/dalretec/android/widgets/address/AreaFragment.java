package com.dalretec.android.widgets.address;

import com.quavavan.client.listener.AreaSelectListener;
import com.quavavan.client.ui.BaseFragment;

import rx.Subscription;

/**
 * A page of the address picker. Its area request ends with its view, since the answer fills that
 * view's widgets, which are unbound once it is gone.
 */
public abstract class AreaFragment extends BaseFragment {

    protected Subscription subscription;

    public abstract void setListener(AreaSelectListener listener);

    public abstract void setAddressView(DeliveryAddressView addressView);

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }
}
