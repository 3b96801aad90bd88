/*
 * Shows the logged-in user's shopping cart in a pull-to-refresh list, with an all-select toggle, a
 * total amount and a checkout button. Clicks on the bottom bar and on row controls go to
 * CartPresenter2, which does the work and calls back through the CartContract.CartView methods
 * here to update rows, show progress or errors, or start checkout. Most callbacks that change
 * items end in refreshSummary, which re-reads selection, total and count from the presenter. The
 * displayed list is kept in the static AppContext.cartItems, which showItems and
 * showRefreshedItems replace after the presenter marks unavailable entries.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.mvp.CartContract;
import com.quavavan.client.mvp.CartPresenter2;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.DividerItemDecoration;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

/**
 * Cart list view 购物车
 */
public class CartActivity extends ListPresenterActivity<ListAdapter<CartBean>, CartPresenter2, CartBean> implements BaseAdapter.ItemClickListener<CartBean>, CartContract.CartView {
    @Bind(R.id.btnNext)
    TextView btnNext;
    @Bind(R.id.ivAllSelect)
    ImageView ivAllSelect;
    @Bind(R.id.emptyLayout)
    View emptyLayout;
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @Bind(R.id.bottomOperateLayout)
    View bottomOperateLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingcart;
    }


    @Override
    protected CartPresenter2 createPresenter() {
        return new CartPresenter2(appContext, this);
    }

    /**
     * When the screen returns and an adapter already exists, rows and summary are redrawn.
     * AppContext.cartItems is then fed back through showItems, so unavailable marking and the
     * badge count are recomputed from the current shared list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
            refreshSummary();

            showItems(CollectionUtils.copyOf(AppContext.cartItems));
        }
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbarRes(toolbar,R.string.cart);
        // Without a login nothing loads: the screen opens LoginActivity and finishes itself. When
        // logged in, both the empty view and the bottom bar start hidden until setEmpty picks one
        // after loading.
        if (isLogin()) {
            emptyLayout.setVisibility(View.GONE);
            bottomOperateLayout.setVisibility(View.GONE);

            ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).setLayoutManager(linearLayoutManager);
            ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).addItemDecoration(DividerItemDecoration.create(appContext));
            // Pull-to-refresh starts disabled. setLoadMoreEnabled switches it to PULL_FROM_START.
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

            // Clicks on these ids reach onViewClicked. The presenter load starts last, after the
            // list and the click handlers are configured.
            setClickListenersByIds(new int[]{R.id.allSelectView, R.id.btnNext, R.id.btnShopping});
            ((CartPresenter2) getPresenter()).onLoad();
        } else {
            navigateTo(this, LoginActivity.class);
            finish();
        }

    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            // The new all-checked value is the inverse of ivAllSelect's selected state, which
            // refreshSummary keeps equal to the presenter's isAllChecked.
            case R.id.allSelectView:
                ((CartPresenter2) getPresenter()).setAllChecked(!ivAllSelect.isSelected());
                break;
            case R.id.btnNext:
                ((CartPresenter2) getPresenter()).checkout(appContext);
                break;
            case R.id.btnShopping:
                navigateTo(this, CategoryActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRemoved(int position) {
        hideProgress();
        getAdapter().notifyItemRemoved(position);
        refreshSummary();
    }

    @Override
    public void showError(Throwable msg) {
        hideProgress();
        showToast(msg.getMessage());
    }

    /**
     * Updates the changed row, then resets the whole list from the presenter's items, so
     * AppContext.cartItems and the badge count follow the new quantity.
     */
    @Override
    public void showCountChanged(int position) {
        hideProgress();
        getAdapter().notifyItemChanged(position);
        showItems(((CartPresenter2) getPresenter()).getItems());
        refreshSummary();
    }

    @Override
    public void showCountError(Throwable msg) {
        hideProgress();
        showToast(msg.getMessage());
    }

    @Override
    public void showAllCheckedChanged() {
        getAdapter().notifyDataSetChanged();
        refreshSummary();
    }

    @Override
    public void showItemChanged(int position) {
        getAdapter().notifyItemChanged(position);
        refreshSummary();
    }

    @Override
    public void showRemoveError(Throwable msg) {
        hideProgress();
        showToast(msg.getMessage());
    }

    @Override
    public void showCheckout(List<CartBean> items) {
        SubmitOrderActivity.startWithItems(this, items);
    }

    /**
     * Unavailable entries are marked through the presenter, and the result is stored as
     * AppContext.cartItems. The badge count is computed only after that assignment, and the same
     * list is then handed to the adapter.
     */
    @Override
    public void showItems(List items) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        AppContext.cartItems = ((CartPresenter2) getPresenter()).markUnavailable(items);
        //set cartBadgeCount value
        AppContext.cartBadgeCount = AppContext.getCartCount();
        setListData(AppContext.cartItems);
        refreshSummary();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void setEmpty(boolean empty) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            bottomOperateLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            bottomOperateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showItems, this path ends the pull-to-refresh animation and leaves
     * AppContext.cartBadgeCount unchanged.
     */
    @Override
    public void showRefreshedItems(List items) {
        ptrRecyclerView.onRefreshComplete();
        AppContext.cartItems = ((CartPresenter2) getPresenter()).markUnavailable(items);
        setListData(AppContext.cartItems);
        refreshSummary();
    }

    @Override
    public void showRemoveLoading() {
        showProgress(ProgressHub.State.LOAD_GOING, "");
    }

    @Override
    public void showSubmitProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, "");
    }

    /**
     * Taps on the name, picture or price open the goods detail; the stepper and delete buttons
     * hand off to the presenter. For ivSelect the new checked value is the inverse of the view's
     * selected state, which CartAdapter sets from item.isChecked at bind time.
     */
    @Override
    public void onItemClick(View v, int position, CartBean item) {
        switch (v.getId()) {
            case R.id.tvName:
            case R.id.ivPic:
            case R.id.tvPrice:
                GoodsDetailActivity.startWithId(this, item.commodity.commodityid);
                break;
            case R.id.ivSelect:
                ((CartPresenter2) getPresenter()).setChecked(item, !v.isSelected());
                break;
            case R.id.ivIncrease:
                ((CartPresenter2) getPresenter()).increase(item);
                break;
            case R.id.ivReduce:
                ((CartPresenter2) getPresenter()).decrease(item);
                break;
            case R.id.ivDelete:
                ((CartPresenter2) getPresenter()).remove(item);
                break;
            default:
                break;
        }
    }

    /**
     * The adapter returned is a CartAdapter, built from the list with this activity as its click
     * listener.
     */
    @Override
    public ListAdapter createAdapter(List list) {
        return createAdapter3(list);
    }

    public CartAdapter createAdapter3(List<CartBean> list){
        return new CartAdapter(appContext,list,this);
    }

    /**
     * All three summary values come from the presenter rather than the adapter. The checkout label
     * shows the count in parentheses only when it is above zero: a count of 3 gives the label
     * followed by "(3)", and a count of 0 gives the bare label.
     */
    private void refreshSummary() {
        ivAllSelect.setSelected(((CartPresenter2) getPresenter()).isAllChecked());
        tvTotalAmount.setText(StringUtils.formatPrice("", ((CartPresenter2) getPresenter()).getTotalAmount()));

        int count = ((CartPresenter2) getPresenter()).getTotalCount();
        btnNext.setText(String.format(count > 0 ? "结算(%d)" : "结算", count));
    }

}
