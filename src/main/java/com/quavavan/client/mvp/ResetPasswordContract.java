/*
 * Declares the reset password screen's callbacks for the code request and the reset request, and
 * the actions that start them. A reset takes the new password twice.
 */
package com.quavavan.client.mvp;

public class ResetPasswordContract {

    public interface View2 {
        void onCodeSent();

        void showSubmitProgress();

        void showCodeError(Throwable throwable);

        void onResetSuccess();

        void showResetLoading();

        void showResetError(Throwable throwable);
    }

    public interface Presenter {
        void sendCode(String phone);

        void resetPassword(String phone, String code, String newPwd, String confirm);
    }
}
