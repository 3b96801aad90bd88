/*
 * Sets the pay password through a code request and a set request, both tied to the base
 * subscriptions and run with subscription and delivery on the main thread. The callback names
 * cross over: sendCode reports through showSetLoading, onSetSuccess and showSetError. setPassword
 * reports through showSubmitProgress, onCodeSent and showCodeError. A successful set also posts on
 * the Otto bus and stores two flags under "user".
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.PayPasswordSetEvent;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.SpUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SetPasswordPresenter
        extends BasePresenter<SetPasswordContract.View2>
        implements SetPasswordContract.Presenter {

    public SetPasswordPresenter(Context context, SetPasswordContract.View2 view) {
        super(context, view);
    }

    @Override
    public void sendCode(String phone) {
        // Passes 3 as the second argument of sendSmsCode, and the phone is not checked first.
        addSubscription(
                dataManager.sendSmsCode(phone, 3)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showSetLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response) response);
                                view.onSetSuccess();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showSetError(throwable);
                            }
                        })
        );
    }

    @Override
    public void setPassword(final String phone, String code, String newPwd, String confirm) {
        // Calls resetPayPassword with the phone, the code and both password fields, unchanged, and
        // nothing here compares the two passwords.
        addSubscription(
                dataManager.resetPayPassword(phone, code, newPwd, confirm)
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
                                // Otto delivers on the posting thread during post, so any
                                // subscriber runs before the two flags below are stored.
                                EventBusHolder.getBus().post(new PayPasswordSetEvent(true));
                                // Both flags become true on this one success, and only after
                                // storing them does onCodeSent tell the view.
                                SpUtils.putBoolean(context, "user", "is_set_passwd", true);
                                SpUtils.putBoolean(context, "user", "is_set_idcode", true);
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
