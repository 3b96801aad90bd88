/*
 * Holds a bank card chosen on screen and submits it to the server as a new card. A loading
 * indicator shows from subscription until success, and errors go to the view. The card must be set
 * before load runs, because load reads both the card and the bank built from it.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.BankBean;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

public class BankCardPresenter extends BasePresenter<BaseContract.View2> implements BaseContract.Presenter {

    private BankCardBean bankCard;
    private BankBean bank;

    public BankCardPresenter(Context context, BaseContract.View2 view) {
        super(context, view);
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    /**
     * Also replaces the bank with a fresh one named after the card's bank name, so an earlier
     * setBank is overwritten; call setBank after this to pick a different bank.
     */
    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;

        this.bank = new BankBean();
        this.bank.name = bankCard.bankname;
    }

    public BankBean getBank() {
        return bank;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    @Override
    public void load() {
        // The first argument is an empty string, and the bank name comes from bank rather than
        // from the card; a null card or bank throws here.
        addSubscription(dataManager.addBankCard("", bankCard.cardno, bank.name, bankCard.cardtype).doOnSubscribe(new rx.functions.Action0() {

                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response response) {
                        super.onNext(response);
                        // The loading indicator is hidden only on success; on error the view
                        // receives showError instead.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }
}
