/*
 * Declares the pay password screen's callbacks for the code request and the set request, and the
 * presenter actions sendCode and setPassword.
 */
package com.quavavan.client.mvp;

public class SetPasswordContract {

    public interface View2 {
        void showSetLoading();

        void showSetError(Throwable throwable);

        void onSetSuccess();

        void showCodeError(Throwable throwable);

        void showSubmitProgress();

        void onCodeSent();
    }

    public interface Presenter {
        void sendCode(String phone);

        void setPassword(String phone, String code, String newPwd, String confirm);
    }
}
