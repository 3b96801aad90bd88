/*
 * Declares the callbacks for sending and checking an SMS code, and the two actions that trigger
 * them.
 */
package com.quavavan.client.mvp;

public class VerifyCodeContract {

    public interface View2 {
        void onCodeSent();

        void showSendingCode();

        /**
         * Reports a failed send; showVerifyError reports a failed check.
         */
        void showError(Throwable e);

        void showVerifyError(Throwable e);

        void showSubmitProgress();

        void onVerifyDone();

    }

    public interface Actions {
        void sendVerifyCode(String phone);

        /**
         * Argument order matters: the presenter sends phone first and verifyPhone third.
         */
        void verifyCode(String verifyPhone, String phone);
    }
}
