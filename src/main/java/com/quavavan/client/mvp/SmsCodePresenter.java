/*
 * Requests an SMS code, then submits the phone, the code and a new password to verifyMobile, as
 * two independent requests tied to the base subscriptions. Unlike the reset and set password
 * presenters, each request reports to its own callbacks: sendCode to showSubmitProgress,
 * onCodeSent and showCodeError, and submitForm to showSubmitLoading, onSubmitSuccess and
 * showSubmitError.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SmsCodePresenter
        extends BasePresenter<SmsCodeContract.View2>
        implements SmsCodeContract.Presenter {

    public SmsCodePresenter(Context context, SmsCodeContract.View2 view) {
        super(context, view);
    }

    @Override
    public void sendCode(String phone) {
        // Passes 5 as the second argument of sendSmsCode, and the phone is sent without a local
        // check.
        addSubscription(
                dataManager.sendSmsCode(phone, 5)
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
                                // The base ResponseSubscriber handling runs before the view is
                                // told.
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

    @Override
    public void submitForm(String phone, String code, String newPwd) {
        // newPwd goes to verifyMobile as given, and nothing here checks its length or whether a
        // code was requested first.
        addSubscription(
                dataManager.verifyMobile(phone, code, newPwd)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showSubmitLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response) response);
                                view.onSubmitSuccess();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showSubmitError(throwable);
                            }
                        })
        );
    }
}
