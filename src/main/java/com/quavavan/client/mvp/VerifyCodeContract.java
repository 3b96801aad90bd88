package com.quavavan.client.mvp;

public class VerifyCodeContract {

    public interface View2 {
        void onCodeSent();

        void showSendingCode();

        /**
         * showError reports failed sends and showSendError reports failed checks, as
         * VerifyCodePresenter2 wires them.
         */
        void showError(Throwable e);

        void showSendError(Throwable e);

        void showSubmitProgress();

        void onVerifyDone();

    }

    public interface Actions {
        void sendVerifyCode(String phone);

        void verifyCode(String verifyPhone, String phone);
    }
}
