/*
 * Runs the main screen's app-level work. At setup it initializes push and checks for a new app
 * version. While registered on the bus it links push to the logged-in user, unlinks it on logout
 * and forwards unread counts. Registration lasts from onStart to onStop, so events posted outside
 * that window, such as a login from LoginPresenterImpl, are not received here.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.AppBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.IntegerEvent3;
import com.quavavan.client.event.ObjectEvent3;
import com.quavavan.client.event.StringEvent3;
import com.quavavan.client.event.UserEvent;
import com.orhanobut.logger.Logger;
import com.push.PushManager;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BasePresenter<AppsContract.AppsView>
        implements AppsContract.AppsPresenter {

    /**
     * Created with the presenter. init runs in setUpUiWidgets, and bindUser and unbindUser go
     * through this same instance.
     */
    private PushManager pushManager = new PushManager();

    public MainPresenter(Context context, AppsContract.AppsView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }


    @Override
    public void setUpUiWidgets() {
        super.setUpUiWidgets();
        pushManager.init(context);
        loadApps();
    }

    @Override
    public void loadApps() {
        // Sends the literal "1" with this build's version code. delay holds the result for 1000 ms
        // on RxJava's computation scheduler, and observeOn brings it back to the main thread.
        addSubscription(dataManager.checkAppVersion("1", AppUtils.getVersionCode(context))
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<AppBean>>() {
                    @Override
                    public void onNext(Response<AppBean> response) {
                        super.onNext(response);
                        // Only a non-null answer with status 1 reaches the view. Other answers,
                        // and request errors, which this subscriber leaves to HttpSubscriber, get
                        // no call from this presenter.
                        if (response.data != null && response.data.status == 1) {
                            view.showAppInfo(response.data);
                        }
                    }
                })
        );
    }

    @Override
    public void bindUser(String uid) {
        pushManager.bindUser(uid);
    }

    /**
     * 推送注册成功后的回调
     */
    @Subscribe
    public void onPushRegisterEvent(StringEvent3 event) {
        Logger.i(event.getValue());
        view.onPushRegistered();
    }

    /**
     * 用户登录成功后执行的操作
     *
     * @param event 用户登录成功事件
     */
    @Subscribe
    public void onLoginEvent(UserEvent event) {
        // The event value must be a UserBean or the cast throws. Its id is passed on through
        // bindUser.
        bindUser(((UserBean) event.getValue()).id);
    }

    /**
     * 退出后重新解绑
     */
    @Subscribe
    public void onLogoutEvent(ObjectEvent3 event) {
        pushManager.unbindUser();
    }

    @Subscribe
    public void onSwipeTabEvent(IntegerEvent3 event) {
        // Passes the Integer through unchanged, so a null value reaches showUnreadCount as null.
        view.showUnreadCount(event.getValue());
    }

    @Override
    public void onStop() {
        // Undoes the register(this) call made in onStart.
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
