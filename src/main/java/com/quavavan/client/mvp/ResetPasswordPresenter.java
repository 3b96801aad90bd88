/*
 * Sends a reset code and resets the login password as two independent requests. Each is added to
 * the base subscriptions, with subscription and delivery on the main thread. Neither method checks
 * its arguments locally: phone, code and both passwords go out unchanged.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Callback mapping: sending a code uses showResetLoading, onResetSuccess and showResetError;
 * resetting uses showSubmitProgress, onCodeSent and showCodeError.
 */
public class ResetPasswordPresenter
        extends BasePresenter<ResetPasswordContract.View2>
        implements ResetPasswordContract.Presenter {

    public ResetPasswordPresenter(Context context, ResetPasswordContract.View2 view) {
        super(context, view);
    }

    @Override
    public void sendCode(String phone) {
        // Passes 4 as the second argument of sendSmsCode. showResetLoading fires when the request
        // is subscribed, before any reply.
        addSubscription(
                dataManager.sendSmsCode(phone, 4)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showResetLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                // The base ResponseSubscriber.onNext runs before the view is told,
                                // and the same order holds in each onNext and onError here.
                                super.onNext((Response) response);
                                view.onResetSuccess();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showResetError(throwable);
                            }
                        })
        );
    }

    @Override
    public void resetPassword(String phone, String code, String newPwd, String confirm) {
        // newPwd and confirm are both sent unchanged, and nothing here compares them. A failed
        // reply reaches the view through showCodeError.
        addSubscription(
                dataManager.resetPassword(phone, code, newPwd, confirm)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showSubmitProgress();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response) response);
                                view.onCodeSent();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showCodeError(throwable);
                            }
                        })
        );
    }
}
