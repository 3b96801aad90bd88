/*
 * Goods search screen that shows a per-user search history until a search starts, then swaps to
 * the paged result list served by ProductListPresenter. A search comes from the search button or a
 * history tap, and both pass the text to the presenter with setCategoryId and then call
 * loadFirstPage. History is held in a list backing SearchHistoryAdapter and in a set that is
 * loaded from the goodsSearchHistory preferences under AppContext.userId and written back in
 * onDestroy. Clearing the search field brings the history back.
 */
package com.quavavan.client.ui;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.SearchGoodsAdapter;
import com.quavavan.client.adapter.SearchHistoryAdapter;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.mvp.ProductListContract;
import com.quavavan.client.mvp.ProductListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchGoodsActivity extends ListPresenterActivity<ListAdapter<GoodsBean>, ProductListPresenter, GoodsBean> implements BaseAdapter.ItemClickListener<GoodsBean>, ProductListContract.View2, PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.resultView)
    RelativeLayout resultView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Created by the first refreshHistory call and attached to recyclerView; later calls only
     * reset its items.
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * The history as shown on screen; onViewClicked keeps it free of duplicates with contains.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Set form of the same history; this is what onDestroy persists, so the list's order is not
     * saved.
     */
    private Set<String> historySet;
    private SharedPreferences preferences;

    @Override
    public ListAdapter createAdapter(List list) {
        return createGoodsAdapter(list);
    }

    @Override
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenter(getApplicationContext(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    public SearchGoodsAdapter createGoodsAdapter(List<GoodsBean> items) {
        return new SearchGoodsAdapter(this, items, this);
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "");
        tipsView.setEmptyMessage(R.string.tips_empty_data_goods_search);
        // Starts with history visible and results hidden; showLoadingState reverses this when a
        // search begins.
        resultView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        preferences = getSharedPreferences("goodsSearchHistory", MODE_PRIVATE);
        setClickListeners(tvSearch);
        setTextEditListeners(etContent);
        loadHistory();
    }

    @Override
    protected void onViewClicked(View v) {
        // Only the search button is registered, so any click here is a search; blank text shows a
        // toast and nothing else happens.
        if (StringUtils.isEmpty(StringUtils.getText(etContent))) {
            showToast(getString(R.string.please_input_search_content));
            return;
        }
        hideKeyboard();
        String search = etContent.getText().toString();
        if (!historyList.contains(search)) {
            historyList.add(search);
        }
        // Set.add ignores a repeat, so searching the same text twice leaves one entry in both
        // collections.
        historySet.add(search);
        refreshHistory();

        ((ProductListPresenter) getPresenter()).setCategoryId(search);
        ((ProductListPresenter) getPresenter()).loadFirstPage();
    }

    @Override
    protected void onTextEdited(TextView tv) {
        super.onTextEdited(tv);
        // Only an empty field resets the views; typing after a search keeps the results on screen.
        if (StringUtils.isEmpty(tv.getText().toString())) {
            resultView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a search starts loading, the result view replaces the history list.
     */
    @Override
    public void showLoadingState() {
        super.showLoadingState();
        resultView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(View v, int position, GoodsBean data) {
        GoodsDetailActivity.startWithId(this, data.commodityid);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        // PULL_FROM_END lets the user pull at the bottom for the next page; DISABLED turns pulling
        // off entirely.
        if (enable) {
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void loadHistory() {
        // Copy the stored set: the instance returned by SharedPreferences must not be modified
        historySet = new HashSet<>(preferences.getStringSet(AppContext.userId, new HashSet<String>()));
        // The list takes the set's iteration order, so reloaded history need not match the order
        // of searching.
        historyList.addAll(historySet);
        refreshHistory();
    }

    private void refreshHistory() {
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this, historyList, new BaseAdapter.ItemClickListener<String>() {
                @Override
                public void onItemClick(View v, int position, String data) {
                    // The clear control reports through this same listener; it empties both
                    // collections, redraws, and removes the stored entry for this user at once
                    // rather than waiting for onDestroy.
                    if (v.getId() == R.id.clearHistoryView) {
                        historySet.clear();
                        historyList.clear();
                        refreshHistory();
                        preferences.edit().remove(AppContext.userId).apply();
                        return;
                    }
                    hideKeyboard();
                    // Puts the chosen history text in the field before searching, so the field
                    // matches the results shown.
                    etContent.setText(data);
                    ((ProductListPresenter) getPresenter()).setCategoryId(data);
                    ((ProductListPresenter) getPresenter()).loadFirstPage();
                }
            });
            recyclerView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(historyList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy; after a clear this stores an empty set under the user's
        // key.
        preferences.edit().putStringSet(AppContext.userId, historySet).apply();
        super.onDestroy();
    }
}
