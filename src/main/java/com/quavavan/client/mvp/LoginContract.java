/*
 * Pairs the login presenter, which takes a username and password, with the view's loading, success
 * and error callbacks.
 */
package com.quavavan.client.mvp;

public class LoginContract {

    public interface LoginPresenter {

        void login(String username, String password);
    }

    public interface LoginView {

        void showLoading();

        void showError(Throwable e);

        void onLoginSuccess();

        void showLoginError(Throwable throwable);
    }

}
