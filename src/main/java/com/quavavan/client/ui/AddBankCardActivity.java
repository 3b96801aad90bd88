/*
 * Shows a bank card passed in by start, lets the user pick its bank on a second screen, and
 * submits it through a BankCardPresenter. initData seeds the presenter with the card from the
 * intent. A bank chosen on the second screen comes back through onActivityResult, which updates
 * both the presenter and the bank label. The next button calls load, and the presenter's
 * showLoading, hideLoading and showError callbacks drive the progress hub.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.BankBean;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.event.BankCardAddedEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.mvp.BankCardPresenter;
import com.quavavan.client.mvp.BaseContract;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends PresenterActivity implements BaseContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvBankType)
    TextView tvBankType;
    @Bind(R.id.tvBankCardNumber)
    TextView tvBankCardNumber;
    @Bind(R.id.btnNext)
    TextView btnNext;

    @Override
    protected LifecycleCallbacks createPresenter() {
        // Every cast of getPresenter() to BankCardPresenter in this class relies on this returning
        // newPresenter(), so an override of newPresenter has to keep that type.
        return newPresenter();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 matches the SelectBankActivity request made in onViewClicked; any other result
        // goes straight to super.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            BankBean entity = data.getParcelableExtra("entity");
            ((BankCardPresenter) getPresenter()).setBank(entity);

            tvBankType.setText(entity.name);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    protected BankCardPresenter newPresenter() {
        return new BankCardPresenter(appContext, this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override public void initData() {
        super.initData();
        setupToolbar(toolbar, "填写银行卡信息");

        // The card comes from the "entity" extra written by start; the presenter must hold it
        // before getBankCard() is read two lines below.
        BankCardBean entity = getIntent().getParcelableExtra("entity");
        ((BankCardPresenter) getPresenter()).setBankCard(entity);

        tvBankCardNumber.setText(StringUtils.formatCardNo(entity.cardno));
        tvBankType.setText(((BankCardPresenter) getPresenter()).getBank().name +
            ((BankCardPresenter) getPresenter()).getBankCard().cardtype);

        setClickListeners(new View[] { btnNext, tvBankType });
        setTextEditListeners(new TextView[] { tvBankType });

        // The next button starts enabled only when the bank label is non-empty, and onTextEdited
        // repeats the same test whenever the label changes.
        if (StringUtils.isEmpty(StringUtils.getText(tvBankType))) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    @Override protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                ((BankCardPresenter) getPresenter()).load();
                break;
            case R.id.tvBankType:
                startActivityForResult(new Intent(this, SelectBankActivity.class), 10);
                break;
        }
    }

    @Override protected void onTextEdited(TextView view) {
        super.onTextEdited(view);

        if (StringUtils.isEmpty(tvBankType.getText().toString())) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    @Override public void showLoading() {
        showProgress(ProgressHub.State.LOAD_GOING, "正在添加银行卡");
    }

    @Override public void hideLoading() {
        // hideLoading is taken as the end of a successful add: it shows success, posts
        // BankCardAddedEvent on the shared bus so other screens can react, and closes this one.
        updateProgress(ProgressHub.State.LOAD_SUCCESS, "银行卡添加成功");
        EventBusHolder.getBus().post(new BankCardAddedEvent(null));
        finish();
    }

    @Override public void showError(Throwable error) {
        updateProgress(ProgressHub.State.LOAD_FAIL, "银行卡添加失败");
    }

    /**
     * 打开添加银行卡界面
     *
     * @param entity 银行卡信息
     */
    public static void start(Context context, BankCardBean entity) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }
}
