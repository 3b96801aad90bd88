/*
 * Lists the goods of the category passed in the "entity" extra, which start supplies, loading them
 * through GoodsPresenter. Tapping a row's buy area adds the item to the cart, or opens login for
 * guests, and any other tap opens the goods detail. A floating cart entry hides once the list is
 * scrolled to its end. Its badge shows AppContext.cartBadgeCount, which CartFragment sets from the
 * cart count and showAdded raises locally. The badge is redrawn in onResume and after each add.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.CategoryDetailAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.mvp.GoodsContract;
import com.quavavan.client.mvp.GoodsPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

/**
 * Goods of one category, with a floating cart entry whose badge shows AppContext.cartBadgeCount.
 */
public class CategoryDetailActivity extends ListPresenterActivity<CategoryDetailAdapter, GoodsPresenter, GoodsBean> implements BaseAdapter.ItemClickListener<GoodsBean>, GoodsContract.GoodsView {
    @Bind(R.id.cartView)
    View cartView;
    @Bind(R.id.tvCount)
    TextView tvCount;

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(appContext, this);
    }

    @Override
    public CategoryDetailAdapter createAdapter(List<GoodsBean> goodsBeanArrayList) {
        return new CategoryDetailAdapter(appContext, goodsBeanArrayList, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Needs the extra put by start; without it category is null and category.name throws.
        CategoryBean category = getIntent().getParcelableExtra("entity");
        getPresenter().setCategory(category);
        setupToolbar(toolbar, category.name);
        tipsView.setEmptyMessage("该分类下暂无商品");
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        setClickListeners(cartView);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when the scroll state changes, not on every scrolled pixel,
                // since onScrolled adds nothing. The last attached child is the last laid-out row.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);  //最后一个可见的子视图
                if (lastChildView != null) {
                    int lastChildBottom = lastChildView.getBottom();
                    int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom(); //RecyclerView 去掉底部内边距后的底部位置
                    int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                    // For example, if the last row's bottom is 1480 and the inner bottom is 1560,
                    // the gap is 80, which is at most 100; if that row is also the adapter's last
                    // item, the entry hides. A larger gap or any other row shows it again.
                    if ((Math.abs(lastChildBottom - recyclerBottom) <= 100) && (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1)) { //滑到列表末尾时隐藏购物车入口
                        cartView.setVisibility(View.GONE);
                    } else {
                        cartView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getPresenter().onLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartBadge();
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cartView:
                navigateTo(this, CartActivity.class);
                break;
        }
    }

    @Override
    public void showAddLoading() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.add_goods_2_cart));
    }

    @Override
    public void showAdded(int cartCounts) {
        hideProgress();
        // The cartCounts argument is ignored; the badge grows by one per successful add until
        // CartFragment.showItems resets it from AppContext.getCartCount().
        AppContext.cartBadgeCount++;
        updateCartBadge();
    }

    @Override
    public void showError(Throwable e) {
        // Every error reaching this view is reported with the add-to-cart failure message.
        updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.add_goods_2_cart_fail));
    }

    @Override
    public void onItemClick(View view, int position, GoodsBean entity) {
        switch (view.getId()) {
            case R.id.buyLayout:
                // Guests are sent to login instead of adding, so addToCart only runs for logged-in
                // users.
                if (!isLogin()) {
                    navigateTo(this, LoginActivity.class);
                } else {
                    getPresenter().addToCart(entity);
                }
                break;
            default:
                GoodsDetailActivity.startWithId(this, entity.commodityid);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Supplies the "entity" extra that initData requires.
     */
    public static void start(Context context, CategoryBean category) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("entity", category);
        context.startActivity(intent);
    }

    private void updateCartBadge() {
        // A count of zero hides the badge; any other value is shown as its decimal text.
        if (AppContext.cartBadgeCount == 0) {
            tvCount.setVisibility(View.GONE);
        }else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("" + AppContext.cartBadgeCount);
        }
    }
}
