/*
 * Screen whose one tappable view opens ValidateBankCardActivity, and which closes itself when an
 * ObjectEvent2 is posted on the shared bus. initData registers with the bus and onDestroy
 * unregisters, so the subscriber lives as long as the activity.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent2;

public class UnbindBankCardActivity extends BaseActivity {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.tvBindCard) TextView tvBindCard;

  @Override protected int getLayoutId() {
    return R.layout.activity_unbind_bankcard;
  }

  @Override public void initData() {
    setupToolbar(toolbar, getString(R.string.withdraw_cash));
    // Paired with getBus().unregister(this) in onDestroy; keep both calls or neither.
    EventBusHolder.getBus().register(this);
    setClickListeners(tvBindCard);
  }

  @Override protected void onViewClicked(View v) {
    navigateTo(this, ValidateBankCardActivity.class);
  }

  /**
   * ValidateBankCardActivity finishes on the same event type, so one post closes both screens.
   */
  @Subscribe public void onAddBankCardSuccess(ObjectEvent2 event) {
    finish();
  }

  @Override protected void onDestroy() {
    EventBusHolder.getBus().unregister(this);
    super.onDestroy();
  }
}
