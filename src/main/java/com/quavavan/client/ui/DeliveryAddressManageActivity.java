/*
 * Lists the user's delivery addresses and passes list changes from an address presenter to the
 * adapter. initData sets up the toolbar, the empty message and the row divider, hides the bottom
 * bar, and then asks the presenter to load. The presenter answers through showItems,
 * onItemChanged, onItemRemoved or one of the error methods. The add button opens the add screen,
 * and tapping a row opens the edit screen for that address.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.DeliveryAddressManageAdapter;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.mvp.AddressContracts;
import com.quavavan.client.mvp.AddressListPresenter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.widgets.DividerItemDecoration;

import java.util.List;

public class DeliveryAddressManageActivity extends ListPresenterActivity<DeliveryAddressManageAdapter, AddressListPresenter, DeliveryAddress> implements BaseAdapter
        .ItemClickListener<DeliveryAddress>, AddressContracts.AddressView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bottomOperateLayout)
    View bottomOperateLayout;
    @Bind(R.id.btnAdd)
    View btnAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_address_manage;
    }

    @Override
    public DeliveryAddressManageAdapter createAdapter(List<DeliveryAddress> data) {
        // The activity is passed in both roles it fills here, including the ItemClickListener
        // whose onItemClick opens the editor for a row.
        return new DeliveryAddressManageAdapter(this, data, this);
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbarRes(toolbar, R.string.delivery_address_manage);
        tipsView.setEmptyMessage(R.string.address_is_empty);
        // The bottom bar stays hidden until showItems runs with a loaded list, so the add button
        // is not shown before loading has answered.
        bottomOperateLayout.setVisibility(View.GONE);
        ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).addItemDecoration(DividerItemDecoration.create
                (this));
        setClickListeners(btnAdd);
        // Loading starts only after the setup above, because the presenter's callbacks use the
        // adapter, the tips view and the bottom bar.
        getPresenter().onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        // btnAdd is the only view registered for clicks here, so every click opens the add screen
        // without checking the view id.
        AddDeliveryAddressActivity.start(this);
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this, this);
    }

    @Override
    public void showItems(List<DeliveryAddress> data) {
        super.showItems(data);
        bottomOperateLayout.setVisibility(View.VISIBLE);
        // Only pull-from-start is allowed, so the list can be refreshed by pulling down but has no
        // pull-up paging.
        getPtrView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void showRefreshedItems(List<DeliveryAddress> data) {
        super.showRefreshedItems(data);
        getPtrView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public void onDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void onLoadError(Throwable exception) {
        showToast(exception.getMessage());
    }

    @Override
    public void onItemChanged(int position) {
        getAdapter().notifyItemChanged(position);
    }

    public void onDeleteError(Throwable throwable) {
        showToast(throwable.getMessage());
    }

    @Override
    public void onItemRemoved(int position) {
        getAdapter().notifyItemRemoved(position);
    }

    public void onSaveError(Throwable throwable) {
        showToast(throwable.getMessage());
    }

    @Override
    public void onItemClick(View view, int position, DeliveryAddress entity) {
        EditDeliverAddressActivity.start(this, entity);
    }
}
