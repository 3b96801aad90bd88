/*
 * Declares what the profile screen must show for app info, head photo upload, logout and a saved
 * note, and the three actions its presenter takes.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.AppBean;

public class ProfileContract {

    public interface View2 {

        void showLoading();

        void showUploadProgress();

        void showLoadError(Throwable e);

        void showAppInfo(AppBean bean);

        void showLogoutSuccess();

        void onLogoutSuccess();

        void showLogoutError(Throwable e);

        void showSubmitProgress();

        void showUploadError(Throwable e);

        /**
         * Receives text carried by a bus event, not by a server reply.
         */
        void onNoteSaved(String text);
    }

    public interface Actions {
        void loadAppInfo();
        void uploadHeadPhoto(String file);
        void logout();
    }
}
