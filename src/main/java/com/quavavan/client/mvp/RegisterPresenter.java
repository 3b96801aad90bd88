/*
 * Drives registration. sendCode requests an SMS code, and submitRegister checks the input locally
 * before sending phone, password and code to register. Each request is added to the base
 * subscriptions, shows progress when subscribed, and reports to its own success and error
 * callbacks.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RegisterPresenter
        extends BasePresenter<RegisterContract.View2>
        implements RegisterContract.Presenter {

    public RegisterPresenter(Context context, RegisterContract.View2 view) {
        super(context, view);
    }

    @Override
    public void submitRegister(String phone, String password, String code) {
        // validateInput already shows its error, so an invalid form just returns without a
        // request.
        if (!validateInput(phone, password, code)) return;
        // The request is subscribed on Schedulers.io(), and observeOn moves onNext and onError to
        // the main thread, where the view is called.
        addSubscription(
                dataManager.register(phone, password, code)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showRegisterLoading();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response) response);
                                view.onRegisterSuccess();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showRegisterError(throwable);
                            }
                        })
        );
    }

    @Override
    public void sendCode(String phone) {
        // The phone is sent as given, with nothing checked first, and 1 is passed as the second
        // argument of sendSmsCode.
        addSubscription(
                dataManager.sendSmsCode(phone, 1)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showSubmitProgress();
                            }
                        })
                        .subscribeOn(Schedulers.io())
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

    /**
     * Checks run in order and stop at the first failure, so showValidationError gets one message:
     * empty phone, then a phone not exactly 11 characters, then an empty code, then a password
     * under 6 characters. For example, "1380013800" has 10 characters, so it fails on length
     * before the code is looked at.
     */
    private boolean validateInput(String phone, String password, String code) {
        boolean result = true;
        if (StringUtils.isEmpty(phone)) {
            view.showValidationError(new ParamsException("手机号码不能为空"));
            result = false;
        } else if (phone.length() != 11) {
            view.showValidationError(new ParamsException("手机号码长度不正确"));
            result = false;
        } else if (StringUtils.isEmpty(code)) {
            view.showValidationError(new ParamsException("请输入短信验证码"));
            result = false;
        } else if (password.length() < 6) {
            view.showValidationError(new ParamsException(context.getString(R.string.passwd_length_error)));
            result = false;
        }
        return result;
    }
}
