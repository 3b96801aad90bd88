/*
 * Backs the profile screen with three server flows and one bus listener: checking the app version,
 * uploading a head photo and logging out, each posting its results to the view on the main thread.
 * The photo flow chains two requests: a lookup that must return a non-empty url, then an update of
 * the head to that url. The url is stored locally once the update succeeds. Text events posted on
 * the bus while the presenter is started go to the view as a saved note.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.R;
import com.quavavan.client.bean.AppBean;
import com.quavavan.client.bean.QueryBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent2;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.AppUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;

import rx.Observable;

public class ProfilePresenter extends BasePresenter<ProfileContract.View2> implements ProfileContract.Actions {

    public ProfilePresenter(Context context, ProfileContract.View2 view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void loadAppInfo() {
        // The version check sends the literal "1" and the installed version code, and the loading
        // indicator shows on subscription.
        addSubscription(dataManager.checkAppVersion("1", AppUtils.getVersionCode(context))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o1) {
                        handleResponse((Response<AppBean>) o1);
                    }

                    public void handleResponse(Response<AppBean> response) {
                        super.onNext(response);
                        view.showAppInfo(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError(e);
                    }
                }));
    }

    @Override
    public void uploadHeadPhoto(String file) {
        // Uploaded photo url, saved locally once the head update succeeds.
        final String[] urlHolder = new String[1];
        // The file argument goes to the query request. An empty url in its reply raises
        // ParamsException, which ends the chain and reaches onError, so the update request is
        // never made.
        addSubscription(dataManager.getQueryByNumber(file)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showUploadProgress();
                    }
                })
                .filter(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o1) {
                        // This filter never drops an item: it either passes true or throws.
                        return validateUrl((Response<QueryBean>) o1);
                    }

                    public Boolean validateUrl(Response<QueryBean> response) {
                        if (StringUtils.isEmpty(response.data.url)) {
                            // The message comes from a string resource and becomes the error
                            // handed to showUploadError.
                            throw new ParamsException(context.getString(R.string.return_null_for_upload_photo));
                        }

                        return true;
                    }
                })
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o1) {
                        return requestUpload((Response<QueryBean>) o1);
                    }

                    public Observable<Response> requestUpload(Response<QueryBean> response) {
                        // The url goes into the one-element array so the final subscriber, which
                        // only sees the update reply, can save it.
                        urlHolder[0] = response.data.url;
                        // flatMap replaces the query reply with the update request's result.
                        return dataManager.updateHead(response.data.url);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o1) {
                        handleResponse((Response) o1);
                    }

                    public void handleResponse(Response response) {
                        super.onNext(response);
                        // The url is saved through SpUtils under group "user" and key "head" only
                        // after the update succeeds, so a failed update leaves the stored value
                        // unchanged.
                        SpUtils.putString(context, "user", "head", urlHolder[0]);
                        view.showSubmitProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showUploadError(e);
                    }
                }));

    }

    @Override
    public void logout() {
        // The cast on null selects the logout overload that takes a String.
        addSubscription(dataManager.logout((String) null)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.onLogoutSuccess();
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o1) {
                        handleResponse((Response) o1);
                    }

                    public void handleResponse(Response response) {
                        super.onNext(response);
                        // Success reaches showLogoutSuccess here, and failure goes to
                        // showLogoutError.
                        view.showLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLogoutError(e);
                    }
                }));
    }

    @com.squareup.otto.Subscribe
    public void EditNickNameEvent(StringEvent2 event) {
        // The event's text is passed on unchanged, and no request is made.
        view.onNoteSaved(event.getValue());
    }

    @Override
    public void onStop() {
        // Unregisters before the base onStop; events posted after this are not delivered here.
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
