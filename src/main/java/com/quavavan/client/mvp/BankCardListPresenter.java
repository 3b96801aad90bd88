/*
 * Loads the user's bank cards a page at a time through the PagedListPresenter base, whose request
 * hook calls getBankCards with a null argument. While started it listens on the Otto bus, and each
 * BankCardAddedEvent calls loadFirstPage. A caller can store a selected card and then have it
 * checked among the loaded items.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.BankCardAddedEvent;
import com.quavavan.client.event.EventBusHolder;

import java.util.List;

import rx.Observable;

/**
 * 银行卡列表
 */
public class BankCardListPresenter extends PagedListPresenter<BankCardContract.View2, BankCardBean>
        implements BankCardContract.Presenter {

    private BankCardBean selectedCard;

    public BankCardListPresenter(Context context, BankCardContract.View2 view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with getBus().unregister(this) in onStop.
        EventBusHolder.getBus().register(this);
    }

    public void setSelectedCard(BankCardBean selectedCard) {
        this.selectedCard = selectedCard;
    }

    /**
     * Finds the card with List.indexOf, so it matches by BankCardBean.equals, and sets isChecked
     * on the list's own element. Other items keep their flags. If there is no selected card or it
     * is not among the loaded items, nothing changes.
     */
    public void markSelectedCard() {
        if (selectedCard != null) {
            int index;
            if ((index = items.indexOf(selectedCard)) != -1) {
                items.get(index).isChecked = true;
            }
        }
    }

    @Override
    public Observable<Response<List<BankCardBean>>> request() {
        return dataManager.getBankCards(null);
    }

    @com.squareup.otto.Subscribe
    public void onAddBankCardSuccess(BankCardAddedEvent event) {
        loadFirstPage();
    }

    @Override
    public void onStop() {
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
