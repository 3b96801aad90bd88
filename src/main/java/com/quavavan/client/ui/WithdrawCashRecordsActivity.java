/*
 * Shows a list of cash withdrawal records on top of ListPresenterActivity. It supplies the layout,
 * a presenter that has this activity as its view, and an adapter built from the record list.
 * initData finishes setup: it titles the toolbar, sets the empty-list message, adds row dividers
 * and asks the presenter to load.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.WithdrawCashRecordsAdapter;
import com.quavavan.client.bean.WithdrawCashRecordsBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.WithdrawRecordsContract;
import com.quavavan.client.mvp.WithdrawRecordsPresenter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dalretec.android.widgets.DividerItemDecoration;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawCashRecordsActivity extends ListPresenterActivity<ListAdapter<WithdrawCashRecordsBean>, WithdrawRecordsPresenter, WithdrawCashRecordsBean>
        implements WithdrawRecordsContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;//标题栏

    /**
     * No click is handled on this screen.
     */
    @Override
    protected void onViewClicked(View view) {

    }


    @Override
    protected LifecycleCallbacks createPresenter() {
        // Creation goes through showSubmitProgress, which builds the presenter with the
        // application context and this activity as the View2 callback.
        return showSubmitProgress();
    }

    protected WithdrawRecordsPresenter showSubmitProgress() {
        return new WithdrawRecordsPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_records;
    }


    @Override
    public ListAdapter createAdapter(List data) {
        return buildAdapter(data);
    }


    public WithdrawCashRecordsAdapter buildAdapter(List<WithdrawCashRecordsBean> records) {
        return new WithdrawCashRecordsAdapter(appContext, records);
    }


    @Override
    public void initData() {
        // The base initialization runs first. The lines below then configure the toolbar, the tips
        // view and the list.
        super.initData();

        setupToolbar(toolbar, getString(R.string.withdrawcash_records));
        tipsView.setEmptyMessage(getString(R.string.emtpy_withdraw_cash_record));
        ObservableRecyclerView recyclerView = (ObservableRecyclerView) ptrRecyclerView.getRefreshableView();
        recyclerView.addItemDecoration(DividerItemDecoration.create(appContext));

        ((WithdrawRecordsPresenter) getPresenter()).onLoad();


    }
}
