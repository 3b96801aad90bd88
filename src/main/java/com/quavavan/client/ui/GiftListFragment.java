/*
 * Lists gift orders of one order type. newInstance stores the type in the arguments. onCreate
 * gives the type to an OrderListPresenter before initData starts the first load. The base
 * ListPresenterFragment builds its adapter through createAdapter, and the presenter's View2
 * callbacks refresh that adapter. Tapping a row opens GiftDetailActivity for that order's id. The
 * fragment must sit in a GiftActivity, because onAttach casts its context to one.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.GiftListAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.OrderListContract;
import com.quavavan.client.mvp.OrderListPresenter;

import java.util.List;

public class GiftListFragment extends ListPresenterFragment<ListAdapter<OrderBean>, OrderListPresenter, OrderBean> implements
        BaseAdapter.ItemClickListener<OrderBean>, OrderListContract.View2 {

    public static GiftListFragment newInstance(int type) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public GiftListAdapter newAdapter(List<OrderBean> orders) {
        // The fragment itself is the row-click listener, so taps arrive in onItemClick.
        return new GiftListAdapter(context, orders, this);
    }

    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter(context, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GiftActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The type is set after super.onCreate and before initData calls onLoad, so the first load
        // already uses it.
        super.onCreate(bundle);
        ((OrderListPresenter) getPresenter()).setOrderType(getArguments().getInt("type"));
    }

    @Override
    public void initData() {
        super.initData();
        ((OrderListPresenter)getPresenter()).onLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }


    @Override
    public ListAdapter createAdapter(List list) {
        return newAdapter(list);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    @Override
    public void onItemClick(View view, int position, OrderBean order) {
        // Uses start without a type, so the detail screen gets type 1.
        GiftDetailActivity.start(activity, order.orderid);
    }

    @Override
    public void showList() {
        ((GiftListAdapter)getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(int position) {
        ((GiftListAdapter)getAdapter()).notifyItemChanged(position);
    }
}
