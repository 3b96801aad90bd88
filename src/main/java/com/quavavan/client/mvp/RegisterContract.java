/*
 * Declares the register screen's callbacks for the SMS code request, the register request and
 * input errors, and the two presenter actions. Validation errors arrive as Throwables, like
 * network errors.
 */
package com.quavavan.client.mvp;

public class RegisterContract {

    public interface View2 {
        void showSubmitProgress();

        void showCodeError(Throwable throwable);

        void onCodeSent();

        void showRegisterLoading();

        void onRegisterSuccess();

        void showRegisterError(Throwable throwable);

        void showValidationError(Throwable throwable);
    }

    public interface Presenter {
        void sendCode(String phone);

        void submitRegister(String phone, String password, String code);
    }
}
