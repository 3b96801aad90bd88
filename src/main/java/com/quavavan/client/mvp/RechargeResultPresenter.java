/*
 * While started, listens on the Otto bus and answers every BooleanEvent by posting an IntegerEvent
 * carrying 1. Payment state comes from BasePayPresenter.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.event.BooleanEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.IntegerEvent;

/**
 * 充值回调
 */
public class RechargeResultPresenter extends BasePayPresenter<PageStateContract.PageStateView> {

    public RechargeResultPresenter(Context context, PageStateContract.PageStateView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with getBus().unregister(this) in onStop.
        EventBusHolder.getBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void onWxRechargeFinish(BooleanEvent event) {
        // The event's value is not read, so true and false post the same IntegerEvent.
        EventBusHolder.getBus().post(new IntegerEvent(1));
    }

    @Override
    public void onStop() {
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
