/*
 * Shows one category's goods in a list and lets the user add items to the cart or open their
 * details. The category arrives as a parcelable "entity" argument and is given to
 * GoodsListPresenter in onCreate. Loading starts in initData or in setUserVisibleHint, whichever
 * runs while the page is visible. The cart badge tvCount is refreshed from AppContext counters on
 * resume and after each add. Add-to-cart progress and failure are shown through the host
 * activity's ProgressHub.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.CategoryDetailAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.mvp.GoodsListContract2;
import com.quavavan.client.mvp.GoodsListPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

public class OrderGoodsListFragment extends com.quavavan.client.ui.ListPresenterFragment<ListAdapter<GoodsBean>, GoodsListPresenter, GoodsBean>
        implements BaseAdapter.ItemClickListener<GoodsBean>, GoodsListContract2.View2 {

    /**
     * The category is stored under "entity", the key onCreate reads back.
     */
    public static OrderGoodsListFragment newInstance(CategoryBean category) {
        OrderGoodsListFragment fragment = new OrderGoodsListFragment();
        Bundle b = new Bundle();
        b.putParcelable("entity", category);
        fragment.setArguments(b);
        return fragment;
    }

    @Bind(R.id.tvCount)
    TextView tvCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordergoods;
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        // createPresenter delegates to createGoodsPresenter, so a subclass can supply a different
        // GoodsListPresenter and keep the typed return.
        return createGoodsPresenter();
    }

    protected GoodsListPresenter createGoodsPresenter() {
        return new GoodsListPresenter(context, this);
    }

    @Override
    public ListAdapter createAdapter(List data) {
        // The adapter follows the same pattern: createGoodsAdapter returns a CategoryDetailAdapter
        // with this fragment as its item click listener.
        return createGoodsAdapter(data);
    }

    public CategoryDetailAdapter createGoodsAdapter(List<GoodsBean> data) {
        return new CategoryDetailAdapter(context, data, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, no category is set on the presenter.
        if (getArguments() != null) {
            CategoryBean c = getArguments().getParcelable("entity");
            ((GoodsListPresenter) getPresenter()).setCategory(c);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the page becomes visible after the activity has been created and the
        // presenter's hasNoItems() returns true.
        if (getUserVisibleHint() && activityCreated && ((GoodsListPresenter) getPresenter()).hasNoItems()) {
            ((GoodsListPresenter) getPresenter()).onLoad();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Only the cart view is made clickable here; clicks on list items arrive through
        // onItemClick from the adapter.
        setClickListenersByIds(R.id.cartView);
        // Loading happens here only if the page is visible now; a hidden page waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            ((GoodsListPresenter) getPresenter()).onLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCartCount();
        // The badge's visibility follows cartBadgeCount, but its text ends up as
        // AppContext.getCartCount(), because that is set last.
        tvCount.setText(AppContext.getCartCount() + "");
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cartView:
                navigateTo(activity, CartActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position, GoodsBean entity) {
        // A tap on the buy area adds the item to the cart when the user is logged in, and opens
        // login otherwise. A tap anywhere else in the row opens the goods detail.
        if (v.getId() == R.id.buyLayout) {
            if (isLogin()) {
                ((GoodsListPresenter) getPresenter()).addToCart(entity);
            } else {
                navigateTo(activity, LoginActivity.class);
            }
        } else {
            GoodsDetailActivity.startWithId(activity, entity.commodityid);
        }
    }

    private void refreshCartCount() {
        // A count of zero hides the badge; any other value, including a negative one, shows it.
        if (AppContext.cartBadgeCount == 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(AppContext.cartBadgeCount + "");
        }
    }

    @Override
    public void showAddingToCart() {
        activity.showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.add_goods_2_cart));
    }

    /**
     * position is not used. The add is counted by incrementing AppContext.cartBadgeCount and
     * redrawing the badge, so 2 becomes 3.
     */
    @Override
    public void updateItem(int position) {
        activity.hideProgress();
        AppContext.cartBadgeCount++;
        refreshCartCount();
    }

    @Override
    public void showError(Throwable e) {
        // The failure message replaces the loading state in the same progress view; e itself is
        // not shown.
        activity.updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.add_goods_2_cart_fail));
    }
}
