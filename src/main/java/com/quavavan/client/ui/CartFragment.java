/*
 * Shows the user's cart as a list with a bottom bar for select-all, the total amount and checkout,
 * acting as the view side of CartPresenter2. Row and bar clicks go to the presenter, which answers
 * through the CartContract.CartView callbacks. Most callbacks end in refreshSummary, which redraws
 * the select-all icon, the total, the checkout label and the main tab badge from presenter state.
 * Loaded items are marked by the presenter and stored in AppContext.cartItems, and their count in
 * AppContext.cartBadgeCount, so other screens read them. The fragment joins the Otto bus in
 * initData and leaves it in onDestroy, reloading when a tab event names the cart.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.event.BooleanEvent3;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent;
import com.quavavan.client.mvp.CartContract;
import com.quavavan.client.mvp.CartPresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.net.ApiSubscriber;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.DividerItemDecoration;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;

public class CartFragment extends ListPresenterFragment<CartAdapter, CartPresenter2, CartBean> implements BaseAdapter.ItemClickListener<CartBean>, CartContract.CartView {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.ivAllSelect)
	ImageView ivAllSelect;
	@Bind(R.id.tvTotalAmount)
	TextView tvTotalAmount;
	@Bind(R.id.emptyLayout)
	View emptyLayout;
	@Bind(R.id.btnNext)
	TextView btnNext;
	@Bind(R.id.bottomOperateLayout)
	View bottomOperateLayout;

	/**
	 * Set in onAttach by casting the host activity, so this fragment must be attached to a
	 * MainActivity; it is used for tab switching and the tab badge.
	 */
	private MainActivity mainActivity;

	@Override
	protected CartPresenter2 createPresenter() {
		return new CartPresenter2(context, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shoppingcart;
	}

	@Override
	public CartAdapter createAdapter(List<CartBean> items) {
		return new CartAdapter(context, items, this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity)activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume can run before the first load has created the adapter; the guard skips the
		// refresh until then.
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
			refreshSummary();
			int cartCounts = AppContext.getCartCount();
			showCountChanged(cartCounts);
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Paired with unregister in onDestroy. Without it, neither onTabChangeEvent nor
		// onBuyPackageEvent is ever delivered.
		EventBusHolder.getBus().register(this);
		setToolbarTitleRes(toolbar, R.string.cart);
		// Both areas stay hidden until the first result; setEmpty then shows exactly one
		// of them.
		emptyLayout.setVisibility(View.GONE);
		bottomOperateLayout.setVisibility(View.GONE);
		ptrRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
		ptrRecyclerView.getRefreshableView().addItemDecoration(DividerItemDecoration.create(context));
		// Pull-to-refresh starts off; setLoadMoreEnabled switches it to PULL_FROM_START.
		ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
		setClickListenersByIds(R.id.allSelectView, R.id.btnNext, R.id.btnShopping);
		// First load; the presenter answers through showItems, setEmpty or the error callbacks.
		getPresenter().onLoad();
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.allSelectView:
				// Requests the opposite of the icon's current state, so a selected icon asks for
				// all rows to be unchecked.
				getPresenter().setAllChecked(!ivAllSelect.isSelected());
				break;
			case R.id.btnNext:
				getPresenter().checkout(context);
				break;
			case R.id.btnShopping:
				mainActivity.setCurrentTab(1);
				break;
		}
	}

	@Override
	public void showRemoved(int position) {
		activity.hideProgress();
		// Only the removed row is animated away, then totals and badge are recomputed from the
		// presenter.
		getAdapter().notifyItemRemoved(position);
		refreshSummary();
	}

	@Override
	public void showError(Throwable e) {
		activity.hideProgress();
		showToast(e.getMessage());
	}

	@Override
	public void showCountChanged(int position) {
		activity.hideProgress();
		getAdapter().notifyItemChanged(position);
		// Besides redrawing the row, this reloads the whole list through showItems, which also
		// rewrites AppContext.cartItems and cartBadgeCount.
		showItems(getPresenter().getItems());
		refreshSummary();
	}

	@Override
	public void showCountError(Throwable e) {
		activity.hideProgress();
		showToast(e.getMessage());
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
	public void showRemoveError(Throwable e) {
		activity.hideProgress();
		showToast(e.getMessage());
	}

	@Override
	public void showRemoveLoading() {
		// The callbacks that hide this progress are showRemoved, showRemoveError, showError,
		// showCountChanged and showCountError.
		activity.showProgress(ProgressHub.State.LOAD_GOING, "");
	}

	@Override
	public void showSubmitProgress() {
		activity.showProgress(ProgressHub.State.LOAD_GOING, "");
	}

	@Override
	public void showCheckout(List<CartBean> cartItems) {
		// Hands the list chosen by the presenter to the order submission screen.
		SubmitOrderActivity.start(activity, cartItems);
	}

	@Override
	public void showItems(List<CartBean> items) {
		tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
		// The marked list is stored in AppContext before display, so other screens read the same
		// list. cartBadgeCount takes the cart count here and CategoryDetailActivity shows it as
		// its badge.
		AppContext.cartItems = getPresenter().markUnavailable(items);
		AppContext.cartBadgeCount = AppContext.getCartCount();
		setListData(AppContext.cartItems);
		refreshSummary();
	}

	@Override
	public void showRefreshedItems(List<CartBean> items) {
		ptrRecyclerView.onRefreshComplete();
		// Applies the same marking and shared-list update as showItems, but leaves cartBadgeCount
		// untouched and first ends the pull-to-refresh animation.
		AppContext.cartItems = getPresenter().markUnavailable(items);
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
		// An empty cart shows the empty layout and hides the bottom bar, so checkout cannot be
		// reached; a non-empty cart does the reverse.
		if (empty) {
			emptyLayout.setVisibility(View.VISIBLE);
			bottomOperateLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			bottomOperateLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(View view, int position, CartBean cartBean) {
		switch (view.getId()) {
			case R.id.ivDelete:
				getPresenter().remove(cartBean);
				break;
			case R.id.ivIncrease:
				getPresenter().increase(cartBean);
				break;
			case R.id.ivPic:
			case R.id.tvName:
			case R.id.tvPrice:
				// The image, name and price all open the goods detail for the row's commodity id.
				GoodsDetailActivity.startWithId(activity, cartBean.commodity.commodityid);
				break;
			case R.id.ivReduce:
				getPresenter().decrease(cartBean);
				break;
			case R.id.ivSelect:
				// Passes the inverse of the select icon's current state, the same way the
				// select-all view does.
				getPresenter().setChecked(cartBean, !view.isSelected());
				break;
		}
	}

	/**
	 * 更新全选按钮状态与合计信息
	 */
	private void refreshSummary() {
		// Every figure comes from the presenter. For example, getTotalCount 3 gives the label
		// "结算(3)", while 0 gives "结算", because String.format ignores the unused argument.
		ivAllSelect.setSelected(getPresenter().isAllChecked());
		tvTotalAmount.setText(StringUtils.formatPrice("", getPresenter().getTotalAmount()));
		int totalCount = getPresenter().getTotalCount();
		btnNext.setText(String.format(totalCount > 0 ? "结算(%d)" : "结算", totalCount));
		updateBadge();
	}

	private void updateBadge() {
		// The badge on main tab index 3 uses the presenter's getAllCount, not the getTotalCount
		// shown on the checkout button.
		mainActivity.setTabBadge(3, getPresenter().getAllCount());
	}

	/* 切换到购物车标签时，重新加载购物车 */
	@Subscribe
	public void onTabChangeEvent(StringEvent changeEvent) {
		// Passes only the tag "shoppingCartTag", and only while logged in; a passing event reloads
		// the cart on the main thread.
		Observable.just(changeEvent.getValue())
				.filter(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String tag) {
						return tag.equals("shoppingCartTag");
					}
				})
				.filter(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String tag) {
						return isLogin();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<String>() {
					@Override
					public void onNext(String tag) {
						super.onNext(tag);
						getPresenter().onLoad();
					}
				});
	}

	@Subscribe
	public void onBuyPackageEvent(BooleanEvent3 event) {
		// Fires for any BooleanEvent3 posted while the fragment is registered, whatever the event
		// holds.
		getAdapter().refreshVip();
	}

	@Override
	public void onDestroy() {
		// Unregisters before the superclass teardown so no bus event reaches a destroyed fragment.
		EventBusHolder.getBus().unregister(this);
		super.onDestroy();
	}

}
