/*
 * Shows one class of orders as a list, driving OrderListPresenter2 and taking its callbacks
 * through OrderListContract2.View2. The order class arrives in the arguments under "entity" and
 * reaches the presenter in onCreate. The first load starts in initData if the page is already
 * visible, otherwise in setUserVisibleHint once the activity is created and the presenter has no
 * items. Callbacks update the host activity's progress overlay, single adapter rows and the empty
 * view, and item clicks are routed by the clicked view's id.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.OrderListAdapter;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.OrderClassBean;
import com.quavavan.client.mvp.OrderListContract2;
import com.quavavan.client.mvp.OrderListPresenter2;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;
import java.util.Locale;

public class OrderListFragment extends ListPresenterFragment<OrderListAdapter, OrderListPresenter2, OrderBean>
        implements BaseAdapter.ItemClickListener<OrderBean>, OrderListContract2.View2 {

    /**
     * Hidden in initData and whenever a load starts; only setEmpty(true) shows it.
     */
    @Bind(R.id.orderEmptyLayout) View emptyView;

    /**
     * Stores the order class under "entity", the key onCreate reads back.
     */
    public static OrderListFragment newInstance(OrderClassBean entity) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            OrderClassBean entity = getArguments().getParcelable("entity");
            ((OrderListPresenter2) getPresenter()).setOrderClass(entity);
        }
    }

    @Override
    protected OrderListPresenter2 createPresenter() {
        return new OrderListPresenter2(context, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists, so activityCreated guards the load, and
        // hasNoItems stops a page that already has items from reloading each time it becomes
        // visible again.
        if (getUserVisibleHint() && activityCreated && ((OrderListPresenter2) getPresenter()).hasNoItems()) {
            ((OrderListPresenter2) getPresenter()).onLoad();
        }
    }

    @Override
    public void initData() {
        super.initData();
        emptyView.setVisibility(View.GONE);
        setClickListenersByIds(R.id.btnShopping);

        // Loads at once only for a page that is already visible; other pages wait for
        // setUserVisibleHint.
        if(getUserVisibleHint()) {
            ((OrderListPresenter2) getPresenter()).onLoad();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void onViewClicked(View v) {
        // Clicks routed here, such as the btnShopping one registered in initData, close the host
        // activity.
        getActivity().finish();
    }

    @Override
    public OrderListAdapter createAdapter(List items) {
        return createOrderListAdapter(items);
    }

    public OrderListAdapter createOrderListAdapter(List items) {
        return new OrderListAdapter(context, items, this);
    }

    @Override
    public void showDeleting() {
        activity.showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void removeItem(int index) {
        // Hides the overlay shown by showDeleting before the row at index is animated out.
        activity.hideProgress();
        ((OrderListAdapter) getAdapter()).notifyItemRemoved(index);
    }

    @Override
    public void showError(Throwable e) {
        // Leaves the overlay up in its failure state with the exception message instead of hiding
        // it.
        activity.updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void updateStatus(int orderStatus, int position) {
        if (getAdapter() != null) {
            // Status -2 removes the row at position and any other status redraws it in place;
            // nothing happens before the adapter exists.
            if (orderStatus == -2) {
                ((OrderListAdapter) getAdapter()).notifyItemRemoved(position);
            } else {
                ((OrderListAdapter) getAdapter()).notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showBuyingAgain() {
        activity.showProgressRes(ProgressHub.State.LOAD_GOING, R.string.add_goods_2_cart);
    }

    @Override
    public void onBoughtAgain() {
        activity.hideProgress();
        activity.navigateTo(activity, CartActivity.class);
    }

    @Override
    public void showBuyAgainError(Throwable e) {
        activity.hideProgress();
        // The fail string is a format pattern that takes the error message.
        showToast(String.format(Locale.CHINA, getString(R.string.add_to_cart_fail), e.getMessage()));
    }

    @Override
    public void showLoadingState() {
        emptyView.setVisibility(View.GONE);
        super.showLoadingState();
    }

    @Override
    public void showLoading() {
        emptyView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void setEmpty(boolean empty) {
        // emptyView is shown exactly while the list is empty and hidden otherwise.
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, OrderBean item) {
        // Row buttons report their own ids; any other id, such as a tap on the row itself, opens
        // the order detail for item.orderid.
        switch (view.getId()) {
            case R.id.btnPay:
                PayActivity.start(activity, item);
                break;
            case R.id.btnService:
                activity.callCustomerService();
                break;
            case R.id.btnBuyAgain:
                ((OrderListPresenter2) getPresenter()).buyAgain(item);
                break;
            default:
                OrderDetailActivity.start(activity, item.orderid);
                break;
        }
    }
}
