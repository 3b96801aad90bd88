/*
 * Shows tracking steps for one shipment. start() puts an ExpressBean under "entity". initData
 * reads that bean, gives it to LogisticsPresenter, fills the order and courier header, and calls
 * onLoad. The presenter then drives the screen through showLoadingState, showData, setEmpty and
 * showNetworkError, which switch the inherited tipsView and dataView. onRetry asks for the
 * logistics again.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.LogisticsAdapter;
import com.quavavan.client.bean.ExpressBean;
import com.quavavan.client.bean.LogisticsBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.LogisticsPresenter;
import com.quavavan.client.mvp.OrderLogisticsContract;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

public class LogisticsActivity extends PresenterActivity implements OrderLogisticsContract.LogisticsView {
    @Bind(R.id.tvOrderNumb)
    TextView tvOrderNumb;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tvLogisticsName)
    TextView tvLogisticsName;

    @Bind(R.id.tvLogisticsNumber)
    TextView tvLogisticsNumber;

    private LogisticsAdapter adapter;

    @Override
    protected LifecycleCallbacks createPresenter() {
        return createLogisticsPresenter();
    }

    protected LogisticsPresenter createLogisticsPresenter() {
        return new LogisticsPresenter(appContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.trace_order));
        // This message is what tipsView shows when setEmpty(true) is called.
        tipsView.setEmptyMessage("查询不到物流信息,请稍后重试");
        recyclerView.setLayoutManager(linearLayoutManager);

        // The "entity" extra is required: it is read right below for the header texts, so launch
        // this screen through start().
        ExpressBean entity = getIntent().getParcelableExtra("entity");
        ((LogisticsPresenter) getPresenter()).setExpress(entity);

        tvOrderNumb.setText(entity.ordenumber);
        tvLogisticsName.setText(entity.expressname);
        tvLogisticsNumber.setText(entity.expressno);
        ((LogisticsPresenter) getPresenter()).onLoad();
    }

    @Override
    public void showLoadingState() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        // The data area is hidden while loading; showData makes it visible again.
        dataView.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<LogisticsBean> data) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        // Each call builds a new adapter, so the list is replaced rather than appended to.
        adapter = new LogisticsAdapter(this, data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNetworkError(Throwable e) {
        // Only tipsView changes here; dataView keeps whatever visibility it had.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void setEmpty(final boolean empty) {
        tipsView.showState(empty ? TipsView.Mode.STATE_EMPTY_DATA : TipsView.Mode.STATE_LOAD_SUCCESS);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        ((LogisticsPresenter) getPresenter()).loadOrderLogistics();
    }

    public static void start(Context context, ExpressBean express) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("entity", express);
        context.startActivity(intent);
    }

}
