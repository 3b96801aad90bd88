/*
 * Lists trade records through ListPresenterActivity: TradeRecordsPresenter supplies the data, and
 * TradeRecordsAdapter renders the rows and reports taps back to this activity. initData sets the
 * toolbar, the empty message and a row divider before starting the first load.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.TradeRecordsAdapter;
import com.quavavan.client.bean.TradeRecordsBean;
import com.quavavan.client.mvp.TradeRecordsContract;
import com.quavavan.client.mvp.TradeRecordsPresenter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dalretec.android.widgets.DividerItemDecoration;

import java.util.List;

/**
 * 交易记录
 */
public class TradeRecordsActivity extends ListPresenterActivity<TradeRecordsAdapter, TradeRecordsPresenter, TradeRecordsBean> implements BaseAdapter.ItemClickListener<TradeRecordsBean>, TradeRecordsContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected TradeRecordsPresenter createPresenter() {
        return new TradeRecordsPresenter(appContext, this);
    }

    @Override
    public TradeRecordsAdapter createAdapter(List<TradeRecordsBean> data) {
        // The activity passes itself as the adapter's click listener, so row taps arrive in
        // onItemClick.
        return new TradeRecordsAdapter(appContext, data, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_records;
    }

    @Override
    public void initData() {
        super.initData();

        setupToolbar(toolbar, getString(R.string.tradle_records));
        tipsView.setEmptyMessage(getString(R.string.emtpy_trade_record));

        ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).addItemDecoration(DividerItemDecoration.create(appContext));

        getPresenter().onLoad();
    }

    @Override
    public void onItemClick(View view, int position, TradeRecordsBean entity) {
        // Type 0 opens the order detail and type 2 the gift detail, both with the record's extens
        // and 2. Any other ordertype does nothing on tap.
        if (entity.ordertype == 0/*商品订单*/) {
            OrderDetailActivity.start(this, entity.extens, 2);
        } else if (entity.ordertype == 2/*赠送*/) {
            GiftDetailActivity.start(this, entity.extens, 2);
        }
    }
}
