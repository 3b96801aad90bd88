/*
 * Backs a link detail screen with the two ShareContract2 actions: sharing and toggling favorite.
 * setLink must supply the link first, since both actions read its id and onShare also reads
 * share_type. Share info is fetched once and kept in shareBean, so later shares show it without a
 * request. onFavorite picks removeFavorite or addFavorite from link.isfavorite and flips that flag
 * only on success, so the next tap goes the other way. Each branch reports start, success and
 * error through its own view callbacks.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.ShareBean;
import com.dalretec.android.net.BaseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class LinkDetailPresenter extends BasePresenter<ShareContract2.ShareView> implements
        ShareContract2.ShareActionListener {

    /**
     * Holds the caller's object itself; onFavorite changes its isfavorite flag in place, so any
     * other holder of the same object sees the new state.
     */
    private LinkBean link;
    /**
     * Null until the first successful share request; an error leaves it null, so the next onShare
     * tries again.
     */
    private ShareBean shareBean;

    public LinkDetailPresenter(Context context, ShareContract2.ShareView view) {
        super(context, view);
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }

    public LinkBean getLink() {
        return link;
    }

    @Override
    public void onShare() {
        // Once cached, the bean is shown directly, and showShareLoading is not called.
        if (shareBean != null) {
            view.showShare(shareBean);
        } else {
            dataManager.getShareInfo(link.share_type, link.id)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showShareLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Response<ShareBean>>() {
                        @Override
                        public void onNext(Response<ShareBean> response) {
                            super.onNext(response);
                            shareBean = response.data;
                            view.showShare(shareBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showShareError(e);
                        }
                    });
        }
    }

    @Override
    public void onFavorite() {
        // For example, with isfavorite true, removeFavorite runs; on success the flag becomes
        // false, the view shows the removal, and the next call takes the add branch.
        if (link.isfavorite) {
            dataManager.removeFavorite(link.id, 2)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showFavoriteRemoveStart();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Response>() {
                        @Override
                        public void onNext(Response response) {
                            super.onNext(response);
                            link.isfavorite = false;
                            view.showFavoriteRemoved();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showFavoriteRemoveError(e);
                        }
                    });
        } else {
            // A failure in either branch leaves isfavorite unchanged, so a retry repeats the same
            // branch.
            dataManager.addFavorite(link.id, 2)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showFavoriteAddStart();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Response>() {
                        @Override
                        public void onNext(Response response) {
                            super.onNext(response);
                            link.isfavorite = true;
                            view.showFavoriteAdded();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showFavoriteAddError(e);
                        }
                    });
        }
    }
}
