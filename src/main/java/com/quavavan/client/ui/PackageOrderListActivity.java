/*
 * Shows the signed-in user's package orders in a list, and wires the adapter, the presenter and
 * this activity to one another when each is created. Row taps come back with the tapped view's id
 * and the row's bean, and the activity either opens another screen or asks PackageListPresenter to
 * refund that order. Refund progress and list changes come back through showRefunding, removeItem,
 * showError and updateStatus, which update the progress hub or notify the adapter about a single
 * row.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.PackageOrderListAdapter;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.PackageListContract;
import com.quavavan.client.mvp.PackageListPresenter;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

/**
 * Lists the user's package orders. Row buttons report through onItemClick, and presenter
 * results arrive through the View2 callbacks.
 */
public class PackageOrderListActivity
        extends ListPresenterActivity<ListAdapter<PackageOrderBean>, PackageListPresenter, PackageOrderBean>
        implements BaseAdapter.ItemClickListener<PackageOrderBean>, PackageListContract.View2 {

    /**
     * The raw List and ListAdapter types come from the overridden signature; the list is expected
     * to hold PackageOrderBean items.
     */
    @Override
    public ListAdapter createAdapter(List list) {
        return createPackageOrderAdapter(list);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return createListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_order_list;
    }

    protected PackageListPresenter createListPresenter() {
        // The activity serves as both the context and the View2 for the presenter.
        return new PackageListPresenter(this, this);
    }

    /**
     * The activity is passed as the adapter's click listener, which is how row clicks reach
     * onItemClick.
     */
    public PackageOrderListAdapter createPackageOrderAdapter(List<PackageOrderBean> data) {
        return new PackageOrderListAdapter(this, data, this);
    }

    @Override
    protected void initData() {
        // When isLogin() returns false, the screen hands over to LoginActivity and finishes
        // without loading anything.
        if (!isLogin()) {
            navigateTo(this, LoginActivity.class);
            finish();
        } else {
            // super.initData runs only on the logged-in path, so no list setup happens for a
            // screen that is finishing.
            super.initData();
            tipsView.setEmptyMessage("您还没有购买套餐，现在去购买吧！");
            setupToolbar(toolbar, "我的套餐");
            ((PackageListPresenter) getPresenter()).onLoad();
        }
    }

    public void onItemClick(View child, int position, PackageOrderBean val) {
        // Dispatches on the tapped child's id; ids outside these five cases are ignored.
        switch (child.getId()) {
            case R.id.btnBuyAgain:
                goToVipTab();
                break;
            case R.id.btnCancel:
                ((PackageListPresenter) getPresenter()).applyRefund(val);
                break;
            case R.id.btnPay:
                PayActivity.start(this, val, 3);
                break;
            case R.id.btnService:
                callCustomerService();
                break;
            case R.id.ivPic:
                // Opens the detail screen with the row's orderid, which that screen reads back
                // from its id extra.
                PackageOrderDetailActivity.start(this, val.orderid);
                break;
        }
    }

    /**
     * Builds the same intent as PackageOrderDetailActivity: an existing MainActivity is reused and
     * receives the tab-change action.
     */
    private void goToVipTab() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.action.change_tab_2_vip");
        startActivity(intent);
    }

    @Override
    public void showRefunding() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void removeItem(int position) {
        // Closes the progress that showRefunding opened before the adapter is told the row is
        // gone.
        hideProgress();
        ((PackageOrderListAdapter) getAdapter()).notifyItemRemoved(position);
    }

    @Override
    public void showError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void updateStatus(int status, int position) {
        // A callback that arrives before an adapter exists is dropped. Status -2 removes the row
        // at position, and any other status redraws it in place.
        if (getAdapter() != null) {
            if (status == -2) {
                ((PackageOrderListAdapter) getAdapter()).notifyItemRemoved(position);
            } else {
                ((PackageOrderListAdapter) getAdapter()).notifyItemChanged(position);
            }
        }
    }
}
