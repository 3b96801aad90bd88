/*
 * Sends an SMS code to a phone number, and later checks a code against it. Each is one server
 * request whose progress, success and failure go to the view on the main thread. The two calls are
 * independent: this presenter keeps no state between them, and verifying does not require a send
 * from here.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

public class VerifyCodePresenter2 extends BasePresenter<VerifyCodeContract.View2> implements VerifyCodeContract.Actions {

    public VerifyCodePresenter2(Context context, VerifyCodeContract.View2 view) {
        super(context, view);
    }

    @Override
    public void sendVerifyCode(String phone) {
        // The literal 5 is also passed to verifySmsCode; keep the two in step.
        addSubscription(dataManager.sendSmsCode(phone, 5)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Shown when the request is subscribed, before any reply arrives.
                        view.showSendingCode();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response response) {
                        super.onNext(response);
                        // Tells the view the code went out; nothing is kept for the later check.
                        view.onCodeSent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    @Override
    public void verifyCode(String verifyPhone, String phone) {
        // phone goes first and verifyPhone third, the reverse of this method's parameter order,
        // with the same literal 5 used when sending.
        addSubscription(dataManager.verifySmsCode(phone, 5, verifyPhone)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showSubmitProgress();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response response) {
                        super.onNext(response);
                        // onVerifyDone runs only for a reply that reaches onNext; errors skip it.
                        view.onVerifyDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed check uses showVerifyError so the view can tell it apart from a
                        // failed send.
                        view.showVerifyError(e);
                    }
                }));
    }
}
