/*
 * Pairs the main screen's presenter, which checks app info and binds the push user, with a view
 * that shows app info, push registration and unread counts.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.AppBean;

public class AppsContract {

    public interface AppsPresenter {
        /**
         * 请求后台，获取与客户端相关的应用信息，比如版本更新情况等
         */
        void loadApps();

        /**
         * 绑定当前登录用户id到推送客户端
         */
        void bindUser(final String uid);
    }

    public interface AppsView {

        void showAppInfo(AppBean appBean);

        /**
         * 推送注册成功后的回调
         */
        void onPushRegistered();

        void showUnreadCount(Integer unreadCount);
    }

}
