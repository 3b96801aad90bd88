/*
 * Logs a user in. The username and password are checked locally, then sent with an OS tag, and the
 * returned user is saved to the "user" preferences and to AppContext before the view hears of
 * success. A UserEvent is also posted on the bus, and MainPresenter.onLoginEvent uses it to bind
 * the user id to push. Empty input stops before any request and only shows an error.
 */
package com.quavavan.client.mvp;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.LoginInfo;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.UserEvent;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.utils.AppUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {

    public LoginPresenterImpl(Context context, LoginContract.LoginView view) {
        super(context, view);
    }

    @Override
    public void login(String username, String password) {
        // A false result means validateInput has already reported the error, so nothing is sent
        // and no subscription is added.
        if (validateInput(username, password)) {
            // The third argument is the literal "android_" followed by the OS version from
            // AppUtils.
            addSubscription(dataManager.login(username, password,
                    "android_" + AppUtils.getOsVersion(), 1)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showLoading();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Response<LoginInfo>, UserBean>() {
                        @Override
                        public UserBean call(Response<LoginInfo> response) {
                            // A null data or user makes this step or saveUser throw. RxJava passes
                            // that to onError, so the view gets showLoginError.
                            return response.data.user;
                        }
                    })
                    .map(new Func1<UserBean, UserBean>() {
                        @Override
                        public UserBean call(UserBean data) {
                            // Runs after subscribeOn(io) and before observeOn(main), so the
                            // preferences edit and the AppContext writes happen off the main
                            // thread and are finished before onNext runs.
                            saveUser(data);
                            return data;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<UserBean>() {
                        @Override
                        public void onNext(UserBean data) {
                            super.onNext(data);
                            // Posted before onLoginSuccess, so bus subscribers such as
                            // MainPresenter.onLoginEvent are handed the user before the view is
                            // told.
                            EventBusHolder.getBus().post(new UserEvent(data));
                            view.onLoginSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showLoginError(e);
                        }
                    })
            );
        }
    }

    private boolean validateInput(final String username, String password) {
        // The username is checked first, so when both fields are empty only the account message is
        // shown.
        if (StringUtils.isEmpty(username)) {
            view.showError(new ParamsException(context.getString(R.string.account_should_not_null)));
            return false;
        } else if (StringUtils.isEmpty(password)) {
            view.showError(new ParamsException(context.getString(R.string.passwd_should_not_null)));
            return false;
        } else {
            return true;
        }
    }

    private void saveUser(UserBean data) {
        SharedPreferences.Editor editor = SpUtils.getPrefs(context, "user").edit();
        // The token and id go to AppContext statics as well as to disk, so code that reads
        // AppContext sees the new user at once.
        AppContext.userToken = data.token;
        AppContext.userId = data.id;
        editor.putString("uid", data.id);
        editor.putString("recommid", data.recommId);
        editor.putString("nickname", data.nickname);
        editor.putString("mobile", data.mobile);
        editor.putInt("status", data.status);
        editor.putString("token", data.token);
        editor.putString("head", data.head);
        editor.putString("name", data.skyname);
        editor.putBoolean("isCity007", data.isSpy);
        editor.putBoolean("isVIP", data.isVip);
        // Written as false on every login, whatever the response holds.
        editor.putBoolean("is_package_user", false);
        // True only when paypwd_status is exactly 1.
        editor.putBoolean("is_set_passwd", data.paypwd_status == 1);
        editor.apply();
    }
}
