/*
 * Declares the callbacks of a screen that requests an SMS code and then submits phone, code and a
 * new password, with the two presenter actions.
 */
package com.quavavan.client.mvp;

public class SmsCodeContract {

    public interface View2 {
        void onCodeSent();

        void showSubmitProgress();

        void showCodeError(Throwable throwable);

        void onSubmitSuccess();

        void showSubmitLoading();

        void showSubmitError(Throwable throwable);
    }

    public interface Presenter {
        void sendCode(String phone);

        void submitForm(String phone, String code, String newPwd);
    }
}
