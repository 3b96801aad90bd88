/*
 * Loads the wallet, which also supplies the default bank card, checks a typed amount against the
 * available commission, and submits a withdrawal to the card with a password. checkAmount must run
 * before withdraw, because withdraw sends whatever amount the last check stored, or 0 if no check
 * ran. A successful withdrawal posts the amount on the event bus for other listeners. The balance
 * and commission getters need the wallet loaded first.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.WalletBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.IntegerEvent2;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

import java.util.Locale;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View2> implements WithdrawContract.Actions {

    private WalletBean wallet;
    /**
     * Replaced by the wallet's card on each wallet load, so a card set earlier through setBankCard
     * is overwritten when the wallet arrives.
     */
    private BankCardBean bankCard;

    /**
     * Integer amount stored by checkAmount and sent by withdraw; it is kept even when the check
     * fails.
     */
    private int amount;

    public WithdrawPresenter(Context context, WithdrawContract.View2 view) {
        super(context, view);
    }

    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public int getAvailableCommission() {
        // The cast drops any fraction, e.g. 99.9 becomes 99.
        return (int) wallet.userBean.availablecommission;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadWallet();
    }

    @Override
    public void withdraw(String password) {
        // Sends the card id, the stored amount and the password, and the view shows withdrawing on
        // subscription.
        addSubscription(dataManager.withdrawCash(bankCard.id, amount, password)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showWithdrawing();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response response) {
                        super.onNext(response);
                        // The amount is posted only after the server accepts it, so listeners see
                        // the value that was sent.
                        EventBusHolder.getBus().post(new IntegerEvent2(amount));
                        view.showSubmitProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    @Override
    public void loadWallet() {
        addSubscription(dataManager.getWallet(null)
                .doOnSubscribe(new rx.functions.Action0() {

                    @Override
                    public void call() {
                        view.hideWithdrawing();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<WalletBean>) o);
                    }

                    public void handleResponse(Response<WalletBean> response) {
                        super.onNext(response);
                        wallet = response.data;
                        // The wallet's card becomes the withdrawal target.
                        bankCard = wallet.bankcard;

                        view.showWallet(wallet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showWithdrawError(e);
                    }
                }));
    }

    public String getBankCardDesc() {
        // Shows the bank name and the first and last four characters of the card number, e.g.
        // "1234567890123456" gives "(1234****3456)" after the name; a card number shorter than
        // four characters throws.
        return String.format(Locale.CHINA,
                "%s(%s****%s)",
                bankCard.bankname,
                bankCard.cardno.substring(0, 4),
                bankCard.cardno.substring(bankCard.cardno.length() - 4));
    }

    public String getBalanceText() {
        // Formats the available commission to two decimals after the label text.
        return String.format(Locale.CHINA,
                "提现余额 ￥%.2f",
                wallet.userBean.availablecommission);
    }

    public void checkAmount(String txt) {
        if (StringUtils.isEmpty(txt)) {
            amount = 0;
        } else {
            // Text that is not a whole number within int range counts as 0, so it fails below.
            try {
                // Integer.valueOf accepts a sign, so "-5" parses and is then rejected as not
                // positive, while "12.5" throws and becomes 0.
                amount = Integer.valueOf(txt);
            } catch (NumberFormatException e) {
                amount = 0;
            }
        }

        // There are three outcomes: not positive, above the available commission, or valid. The
        // comparison uses the unrounded commission, so with 100.5 available, 100 is valid and 101
        // is too large.
        if (amount <= 0) {
            view.showParamsError(new ParamsException("提现金额必须>=1"));
        } else if (amount > wallet.userBean.availablecommission) {
            view.showParamsError(new ParamsException("提现金额已超出提现余额"));
        } else {
            view.onAmountValid();
        }
    }
}
