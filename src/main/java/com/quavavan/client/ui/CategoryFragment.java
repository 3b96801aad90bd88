/*
 * Shows goods categories in a grid whose first item spans two columns, loaded through
 * CachedCategoryPresenter. The presenter reports back through showLoadingState, showData and
 * showNetworkError. Tapping a category opens CategoryDetailActivity for it. Loading is repeated on
 * the tips view's retry and when a tab event names "categoryTag", with bus registration taken in
 * initData and dropped in onDestroy.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.CategoryAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent;
import com.quavavan.client.mvp.BaseView;
import com.quavavan.client.mvp.CachedCategoryPresenter;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

public class CategoryFragment extends IPresenterFragment<CachedCategoryPresenter>
        implements BaseAdapter.ItemClickListener<CategoryBean>, BaseView<List<CategoryBean>>, TipsView.RetryListener {
    /**
     * Created on the first showData and reused for later results.
     */
    private CategoryAdapter adapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tipsView)
    TipsView tipsView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected CachedCategoryPresenter createPresenter() {
        return new CachedCategoryPresenter(context, this);
    }

    @Override
    public void initData() {
        EventBusHolder.getBus().register(this);
        // Inside CategoryActivity the toolbar is set up by that activity; elsewhere it gets a
        // title and the search menu.
        if (getActivity() instanceof CategoryActivity) {
            ((CategoryActivity) getActivity()).setupToolbarRes(toolbar, R.string.category);
        } else {
            setToolbarTitleRes(toolbar, R.string.category);
            toolbar.inflateMenu(R.menu.menu_search);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Any menu item opens the search screen.
                navigateTo(context, SearchGoodsActivity.class);
                return true;
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 takes two spans and every other item takes one.
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        tipsView.setOnLoadFailureListener(this);
        getPresenter().onLoad();
    }

    @Override
    public void onItemClick(View view, int position, CategoryBean category) {
        CategoryDetailActivity.start(activity, category);
    }

    @Override
    public void onRetry() {
        getPresenter().onLoad();
    }

    @Override
    public void showLoadingState() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        // The list is hidden while loading; showData shows it again, but after a failure it stays
        // hidden behind the tips view's failure state.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<CategoryBean> items) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        recyclerView.setVisibility(View.VISIBLE);
        updateAdapter(items);
    }

    @Override
    public void showNetworkError(Throwable e) {
        showToast(e.getMessage());
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    private void updateAdapter(List<CategoryBean> items2) {
        // The first result creates the adapter and attaches it; later results replace its items
        // and redraw every row.
        if (adapter == null) {
            adapter = new CategoryAdapter(context, items2, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items2);
            adapter.notifyDataSetChanged();
        }
    }

    /* 监听切换到商品分类标签时，重新加载分类 */
    @Subscribe
    public void onTabChangeEvent(StringEvent changeEvent) {
        // Reloads when the tab event names "categoryTag"; unlike the cart, no login check applies.
        if (changeEvent.getValue().equals("categoryTag")) {
            getPresenter().onLoad();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

}
