/*
 * Shared base for the presenters here. It holds the context, the view, one ApiService client under
 * two names, and a CompositeSubscription that collects each request started through
 * addSubscription. onStart makes a fresh composite, and onStop unsubscribes it and drops the view,
 * so running requests end with the screen.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.network.ApiClient;
import com.quavavan.client.network.ApiService;
import com.dalretec.android.utils.SpUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> implements LifecycleCallbacks {

    protected Context context;
    protected ApiService dataManager;
    /** The same client as dataManager, under the name some presenters use. */
    protected ApiService api;
    protected V view;
    protected CompositeSubscription subscriptions;

    public BasePresenter(Context context, V view) {
        // onStart runs before context, view and the client are assigned, so an onStart override
        // must not read them. Subclasses that register on the bus in onStart do so during
        // construction.
        onStart();
        this.context = context;
        this.view = view;
        dataManager = api = ApiClient.getInstance();
    }

    @Override
    public void onLoad() {
        setUpUiWidgets();
    }

    @Override
    public void setUpUiWidgets() {
    }

    /**
     * Called when the screen holding the presenter is destroyed; releases it as onStop does.
     */
    @Override
    public void destroy() {
        onStop();
    }

    @Override
    public void onStart() {
        this.subscriptions = new CompositeSubscription();
    }

    protected void addSubscription(Subscription subscription) {
        // Only requests added here are cancelled by onStop.
        this.subscriptions.add(subscription);
    }

    public boolean isVip() {
        // Reads the flag through SpUtils under "user" and "isVIP", passing false as the last
        // argument. It reads again on every call, and CheckoutPresenter.getTotalPrice calls it
        // once per cart line.
        return SpUtils.getBoolean2(context, "user", "isVIP", false);
    }

    @Override
    public void onStop() {
        this.view = null;
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so
        // onStart must run again before new requests can work.
        this.subscriptions.unsubscribe();
    }
}
