/*
 * Declares the share screen's loading, user and share callbacks, and the two actions that load the
 * user and share.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.bean.UserBean;

public class ShareContract {

    public interface View2 {

        void showLoading();

        void hideLoading();

        void showLoadError(Throwable e);

        void showUser(UserBean user);

        /**
         * Separate from showLoadError, which reports a failed user load.
         */
        void showError(Throwable e);

        void showShare(ShareBean share);
    }

    public interface Actions {
        void loadUser();
        void share();
    }
}
