/*
 * Handles profile edits: uploading a new head image, reloading user info, and showing a nickname
 * changed elsewhere. uploadHead chains two requests: getQueryByNumber with the file path, then
 * updateHead with the URL it returns. On success it stores that URL in the user preferences. The
 * nickname arrives as a bus event, so it is only shown between onStart and onStop.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.bean.QueryBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent2;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class ProfileEditPresenter extends BasePresenter<PayContracts.PayView>
        implements PayContracts.PayCallback {

    public ProfileEditPresenter(Context context, PayContracts.PayView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void uploadHead(final String filePath) {
        // A one-element array lets the anonymous flatMap callback store the URL and lets onNext
        // read it later. A plain local variable could not be assigned from inside the callback.
        final String[] headUrl = new String[1];
        addSubscription(dataManager.getQueryByNumber(filePath)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showUploadProgress();
                    }
                })
                .filter(new Func1<Response<QueryBean>, Boolean>() {
                    @Override
                    public Boolean call(Response<QueryBean> response) {
                        // This filter never returns false. An empty URL throws ParamsException,
                        // which RxJava routes to onError and then to the view's showError, so
                        // updateHead is not sent.
                        if (StringUtils.isEmpty(response.data.url)) {
                            throw new ParamsException(context.getString(R.string.return_null_for_upload_photo));
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<Response<QueryBean>, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Response<QueryBean> response) {
                        // Stored before updateHead is sent, and read only in onNext, which runs
                        // after updateHead succeeds.
                        headUrl[0] = response.data.url;
                        return dataManager.updateHead(response.data.url);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // Writes the new URL under "head" in the "user" preferences, the same key
                        // LoginPresenterImpl.saveUser fills at login.
                        SpUtils.putString(context, "user", "head", headUrl[0]);
                        view.onHeadUploaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                })
        );
    }

    @Override
    public void loadUserInfo() {
        // Only the outcome is used here: on success the body is not read and the view just hides
        // its loading state.
        addSubscription(dataManager.getUserInfo(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError(e);
                    }
                })
        );
    }

    @Subscribe
    public void EditNickNameEvent(StringEvent2 s) {
        // Shows whatever string the StringEvent2 carries, with no check.
        view.showNickname(s.getValue());
    }

    @Override
    public void onStop() {
        // Undoes the register(this) call made in onStart.
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
