/*
 * Loads the current user's info when the presenter loads. Once that user is known, it builds share
 * content around the user's invitation url and hands it to the view.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.bean.UserBean;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.Locale;

public class SharePresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Actions {

    /**
     * Null until the user response arrives; share does nothing until then.
     */
    private UserBean user;
    private ShareBean share;

    public SharePresenter(Context context, ShareContract.View2 view) {
        super(context, view);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadUser();
    }

    @Override
    public void loadUser() {
        addSubscription(dataManager.getUserInfo(null)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<UserBean>) o);
                    }

                    public void handleResponse(Response<UserBean> response) {
                        super.onNext(response);
                        user = response.data;
                        view.showUser(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError(e);
                    }
                }));
    }

    @Override
    public void share() {
        // Without a loaded user there is no invitation url, so the call returns silently.
        if (user == null) return;

        // The share content is built once and reused.
        if (share == null) {
            share = new ShareBean();
            share.title = "网内有优选，乡里若比邻";
            share.remark = "乡邻优选，专供乡村生态食品。注册加入，安全美食快到碗里来。";
            // The url is left empty; the link below carries the address.
            share.url = "";
            share.ico = R.drawable.ic_share_invite;
            // The link fills a string resource template with the invitation url and the current
            // time in seconds; because the content is cached, the timestamp stays the one from the
            // first share.
            share.link = String.format(Locale.CHINA,
                    context.getString(R.string.format_share_link),
                    user.invitedurl,
                    System.currentTimeMillis() / 1000);
        }

        // Every call shows the same cached content, even if loadUser later replaces the user.
        view.showShare(share);
    }
}
