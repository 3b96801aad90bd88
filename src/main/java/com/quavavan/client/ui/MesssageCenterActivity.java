/*
 * Shows a list of MessageBean items under a toolbar. The screen uses a MessageListPresenter that
 * is built with this activity as its view. initData sets the title and the empty-state text, turns
 * off pull mode, adds a divider to the recycler view and then asks the presenter to load. Tapping
 * a row opens MessageListActivity for that item. createAdapter hands the list to buildAdapter, so
 * the adapter is always a MessageCenterAdapter.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.MessageCenterAdapter;
import com.quavavan.client.bean.MessageBean;
import com.quavavan.client.mvp.MessageListContract;
import com.quavavan.client.mvp.MessageListPresenter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.widgets.DividerItemDecoration;

import java.util.List;

public class MesssageCenterActivity extends ListPresenterActivity<ListAdapter<MessageBean>, MessageListPresenter, MessageBean>
        implements BaseAdapter.ItemClickListener<MessageBean>, MessageListContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected MessageListPresenter createPresenter() {
        // The presenter gets the application context, while this activity goes in as the contract
        // view that receives results.
        return new MessageListPresenter(getApplicationContext(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messsage_center;
    }

    @Override
    public ListAdapter createAdapter(List mData) {
        return buildAdapter(mData);
    }

    public MessageCenterAdapter buildAdapter(List<MessageBean> mData) {
        // The activity is passed in twice, as the context and again where an item-click listener
        // fits, so taps on rows reach onItemClick.
        return new MessageCenterAdapter(this, mData, this);
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "消息中心");
        tipsView.setEmptyMessage("您还未收到任何消息");
        // Pull-to-refresh stays off here and in setLoadMoreEnabled, so the list only loads through
        // onLoad.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).addItemDecoration(
                DividerItemDecoration.create(getApplicationContext())
        );
        // The load request comes last, after the toolbar, empty text, mode and divider are set up.
        getPresenter().onLoad();
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onItemClick(View view, int position, MessageBean selectedItem) {
        MessageListActivity.start(this, selectedItem);
    }
}
