/*
 * Withdrawal screen where the user enters an amount, picks a bank card and confirms with a payment
 * password, while a WithdrawPresenter runs the checks and the request. initData loads the wallet
 * through the presenter. showWallet then shows the form or, when the wallet lacks a bank card id,
 * opens UnbindBankCardActivity and finishes. Amount edits go to the presenter, whose callbacks
 * enable or disable the next button. That button opens a password popup, and a complete password
 * starts the withdrawal. Back and the toolbar home button first close an open popup.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.WalletBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.WithdrawContract;
import com.quavavan.client.mvp.WithdrawPresenter;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.BottomPopupLayout;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

public class WithdrawCashActivity extends PresenterActivity implements WithdrawContract.View2, GridPasswordView.OnPasswordChangedListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.tvWalletAmount)
    TextView tvWalletAmount;
    @Bind(R.id.tvWithdrawAll)
    TextView tvWithdrawAll;
    @Bind(R.id.tvBankCardName)
    TextView tvBankCardName;
    @Bind(R.id.btnNext)
    View btnNext;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.pswView)
    GridPasswordView pswView;
    @Bind(R.id.tvForgetPasswd)
    TextView tvForgetPasswd;
    @Bind(R.id.passwdPopup)
    BottomPopupLayout passwdPopup;

    @Override
    protected LifecycleCallbacks createPresenter() {
        // newPresenter is protected, so subclasses may override it, but every cast below needs the
        // result to be a WithdrawPresenter.
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress shown by showWithdrawing before the base teardown.
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 8 is the request code used when opening the card picker in onViewClicked. Only
            // RESULT_OK reads the chosen card from the entity extra and updates the presenter and
            // the card label.
            case 8:
                if (resultCode == RESULT_OK) {
                    BankCardBean card = data.getParcelableExtra("entity");
                    ((WithdrawPresenter) getPresenter()).setBankCard(card);
                    tvBankCardName.setText(((WithdrawPresenter) getPresenter()).getBankCardDesc());
                }
                break;
        }
    }

    protected WithdrawPresenter newPresenter() {
        return new WithdrawPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbarRes(toolbar, R.string.withdraw_cash);
        pswView.setOnPasswordChangedListener(this);
        // The button stays disabled until the presenter reports a valid amount through
        // onAmountValid.
        btnNext.setEnabled(false);
        setClickListeners(new View[]{btnNext, tvBankCardName, tvForgetPasswd, ivClose, tvWithdrawAll});
        // Amount edits reach onTextEdited through the base delayed listener, which passes the text
        // on to checkAmount.
        setDelayedTextEditListeners(20, new TextView[]{etAmount});
        ((WithdrawPresenter) getPresenter()).onLoad();
    }

    @Override
    public void onRetry() {
        // Retry repeats the wallet load done in initData.
        super.onRetry();
        ((WithdrawPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        // The soft keyboard is closed before any click is handled.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.btnNext:
                showPasswordPopup();
                break;
            case R.id.ivClose:
                hidePasswordPopup();
                break;
            case R.id.tvBankCardName:
                Intent intent = new Intent(this, SelectBankCardActivity.class);
                intent.putExtra("entity", ((WithdrawPresenter) getPresenter()).getBankCard());
                startActivityForResult(intent, 8);
                break;
            case R.id.tvForgetPasswd:
                navigateTo(this, ResetPayPasswdActivity.class);
                break;
            case R.id.tvWithdrawAll:
                // Fills the amount with the available commission and moves the cursor to the end
                // of the text.
                etAmount.setText(((WithdrawPresenter) getPresenter()).getAvailableCommission() + "");
                etAmount.setSelection(etAmount.getText().length());
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView v) {
        super.onTextEdited(v);
        ((WithdrawPresenter) getPresenter()).checkAmount(v.getText().toString());
    }

    @Override
    public void onTextChanged(String password) {

    }

    /**
     * The grid password view calls this when input is complete, and the entered password starts
     * the withdrawal.
     */
    @Override
    public void onInputFinish(String password) {
        ((WithdrawPresenter) getPresenter()).withdraw(password);
    }

    @Override
    public void showParamsError(ParamsException e) {
        // Any amount error from the presenter disables the next button again.
        btnNext.setEnabled(false);
    }

    @Override
    public void onAmountValid() {
        btnNext.setEnabled(true);
    }

    @Override
    public void showWithdrawing() {
        showProgress(ProgressHub.State.LOAD_GOING, "请稍后");
    }

    /**
     * Closes and clears the password popup, dismisses the progress hub and shows a toast.
     */
    @Override
    public void showSubmitProgress() {
        hidePasswordPopup();
        hideProgress();
        showToast("提现申请已提交,预计7个工作日内审核完毕");
    }

    @Override
    public void showError(Throwable e) {
        // Switches the progress hub to its failure state with the error's message.
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void hideWithdrawing() {
        // Hides the data view behind the loading state.
        dataView.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    @Override
    public void showWallet(WalletBean entity) {
        // A wallet whose bank card has a non-empty id shows the form. With no card or an empty id,
        // the user is sent to UnbindBankCardActivity and this screen finishes.
        if (entity.bankcard != null && !StringUtils.isEmpty(entity.bankcard.id)) {
            tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
            dataView.setVisibility(View.VISIBLE);
            tvWalletAmount.setText(((WithdrawPresenter) getPresenter()).getBalanceText());
            tvBankCardName.setText(((WithdrawPresenter) getPresenter()).getBankCardDesc());
        } else {
            navigateTo(this, UnbindBankCardActivity.class);
            finish();
        }
    }

    @Override
    public void showWithdrawError(Throwable e) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    private void showPasswordPopup() {
        // The null and already-showing checks keep repeated clicks on btnNext from showing the
        // popup twice.
        if (passwdPopup == null || passwdPopup.isShowing()) return;
        passwdPopup.show();
    }

    private void hidePasswordPopup() {
        if (passwdPopup == null) return;
        if (passwdPopup.isShowing()) {
            passwdPopup.hide();
            hideKeyboard();
            // Clears the entered digits so the next opening starts empty.
            pswView.setPassword("");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the popup is open, the toolbar home button only closes it and consumes the event.
        if (item.getItemId() == android.R.id.home && passwdPopup != null && passwdPopup.isShowing()) {
            passwdPopup.hide();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (passwdPopup != null && passwdPopup.isShowing()) {
            passwdPopup.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the screen with the wallet put under the entity extra.
     */
    public static void start(Context context, WalletBean entity) {
        Intent intent = new Intent(context, WithdrawCashActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }
}
