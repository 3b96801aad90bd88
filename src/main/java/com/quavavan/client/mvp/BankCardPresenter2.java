/*
 * Lists the member's bank cards through the paged-list base, whose request() here calls
 * dataManager.getBankCards with no page argument. It also deletes a card when asked. A successful
 * delete removes the card from the shared items list and reports the position it had, so the view
 * can update only that position. While started, the presenter listens on the Otto bus for
 * ObjectEvent2 and reloads the first page when one arrives.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent2;
import com.dalretec.android.net.BaseSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action0;

/**
 * BankCardPresenter2
 */
public class BankCardPresenter2 extends PagedListPresenter<BankCardContract2.BankCardView, BankCardBean> implements
        BankCardContract2.BankCardItemListener {

    public BankCardPresenter2(Context context, BankCardContract2.BankCardView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public Observable<Response<List<BankCardBean>>> request() {
        return dataManager.getBankCards(null);
    }

    @Override
    public void onBankCardDelete(final BankCardBean bankCard) {
        addSubscription(dataManager.deleteBankCard(bankCard.id)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showDeleting();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // The index is taken before removal, because the position is gone
                        // afterwards; a card no longer in items yields -1.
                        int index = items.indexOf(bankCard);
                        items.remove(bankCard);
                        view.onRemoved(index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    @Subscribe
    public void onAddBankCardSuccess(ObjectEvent2 e) {
        loadFirstPage();
    }

    @Override
    public void onStop() {
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
