package com.dalretec.android.net;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * Base of the subscribers: onNext and onCompleted do nothing, and onError only logs, so a
 * subclass overrides what it needs and a stream that fails never crashes the app.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "onError");
    }

    @Override
    public void onNext(T t) {
    }
}
