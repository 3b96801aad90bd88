/*
 * Collects a bank card number, looks the card up through ApiClient and forwards the result to
 * AddBankCardActivity. The next button is enabled only while the raw value has at least 12
 * characters. A tap runs queryBankCard, which shows a loading hub and then either opens
 * AddBankCardActivity for a savings card, shows a failure hub for any other type, or on a request
 * error still opens it with blank type and bank name. The screen closes itself when ObjectEvent2
 * is posted.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent2;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.widgets.BankCardEditText;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ValidateBankCardActivity extends BaseActivity {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.tvName) TextView tvName;
  @Bind(R.id.etBankCardNum) BankCardEditText etBankCardNum;
  @Bind(R.id.btnNext) TextView btnNext;

  /**
   * Starts as an empty bean so onError can fill cardno, cardtype and bankname even when no
   * response has arrived; a successful reply replaces it.
   */
  private BankCardBean bankCard = new BankCardBean();

  @Override protected int getLayoutId() {
    return R.layout.activity_validate_bank_card;
  }

  @Override public void initData() {
    // Paired with getBus().unregister(this) in onDestroy.
    EventBusHolder.getBus().register(this);
    setupToolbar(toolbar, getString(R.string.add_bankcard));
    // Shows the name stored under the user key, or an empty label when none is stored.
    tvName.setText(SpUtils.getString2(appContext, "user", "name", ""));
    btnNext.setEnabled(false);
    setClickListeners(btnNext);
    setTextEditListeners(etBankCardNum);
  }

  @Override protected void onViewClicked(View v) {
    queryBankCard(etBankCardNum.getRawString());
  }

  @Override protected void onTextEdited(TextView v) {
    super.onTextEdited(v);
    // Counts getRawString rather than the displayed text, so only the raw value's length decides:
    // 11 characters keep the button disabled, 12 or more enable it.
    String s = ((BankCardEditText) v).getRawString();
    if (s.length() >= 12) {
      btnNext.setEnabled(true);
    } else {
      btnNext.setEnabled(false);
    }
  }

  private void queryBankCard(final String cardNo) {
    addSubscription(ApiClient.getInstance()
        .getBankCardByNumber(cardNo)
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber() {
          public void handleResponse(Response<BankCardBean> response) {
            super.onNext(response);
            hideProgress();
            bankCard = response.data;
            // Overwrites cardno with the number that was queried, so the bean passed on carries
            // the typed number.
            bankCard.cardno = cardNo;
            // Only a card type exactly equal to the savings-card label proceeds. Any other type
            // stays on this screen with a failure message (a new hub, as the loading one is hidden).
            if (bankCard.cardtype.equals("储蓄卡")) { // 只接收储蓄卡
              AddBankCardActivity.start(ValidateBankCardActivity.this, bankCard);
            } else {
              showProgress(ProgressHub.State.LOAD_FAIL, "只支持储蓄卡");
            }
          }

          // BaseSubscriber is used raw, so onNext receives Object and forwards it, cast to
          // Response, to the typed handler.
          @Override public void onNext(Object t) {
            handleResponse((Response) t);
          }

          // A failed lookup still moves forward: the card keeps its number, and type and bank name
          // are set to empty strings.
          @Override public void onError(Throwable e) {
            super.onError(e);
            hideProgress();
            bankCard.cardno = cardNo;
            bankCard.cardtype = "";
            bankCard.bankname = "";
            AddBankCardActivity.start(ValidateBankCardActivity.this, bankCard);
          }
        }));
  }

  @Subscribe public void onAddBankCardSuccess(ObjectEvent2 event) {
    finish();
  }

  @Override protected void onDestroy() {
    EventBusHolder.getBus().unregister(this);
    super.onDestroy();
  }
}
