/*
 * Lists banks in a letter-indexed list and returns the one tapped to the caller. BankListPresenter
 * loads the items once from initData; showItems reveals the data view and passes the items through
 * SidebarUtils.sortBankList before the SideBarAdapter shows them, and a letter picked on the side
 * bar scrolls the list to its section.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.BankBean;
import com.quavavan.client.mvp.BankListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.widgets.sidebar.SideBar;
import com.dalretec.android.widgets.sidebar.SideBarAdapter;
import com.dalretec.android.widgets.sidebar.SidebarUtils;

import java.util.List;

public class SelectBankActivity extends ListPresenterActivity implements BaseAdapter.ItemClickListener<BankBean>, SideBar.OnLetterChangedListener {
    @Bind(R.id.dataView)
    View dataView;
    @Bind(R.id.sidebar)
    SideBar sideBar;
    @Bind(R.id.tvDialog)
    TextView tvDialog;

    /**
     * The raw list goes straight to createBankAdapter, which builds a SideBarAdapter; onNoteSaved
     * casts getAdapter to that type.
     */
    @Override
    public ListAdapter createAdapter(List list) {
        return createBankAdapter(list);
    }

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter(appContext, this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbar(toolbar, "选择银行卡");
        dataView.setVisibility(View.GONE);//只有数据加载完成才允许选择字母
        sideBar.setPopupDialog(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        ((BankListPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
    }

    public SideBarAdapter<BankBean> createBankAdapter(List<BankBean> items) {
        return new SideBarAdapter<>(appContext, items, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void showItems(List items) {
        dataView.setVisibility(View.VISIBLE);
        SidebarUtils.sortBankList(items);
        super.showItems(items);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        // Pulling is turned off whatever value is passed, so this list never pages.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onItemClick(View v, int position, BankBean data) {
        // The chosen bank goes back to the caller under the extra key entity with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("entity", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNoteSaved(String letter) {
        // Letters are ignored until items are loaded; getPositionForSection takes the letter's
        // first char and returns -1 when no item falls under it, in which case the list stays
        // where it is.
        if (!CollectionUtils.isEmpty(((BankListPresenter) getPresenter()).getItems())) {
            int position = ((SideBarAdapter) getAdapter()).getPositionForSection(letter.charAt(0));
            if (position != -1) {
                linearLayoutManager.scrollToPosition(position);
            }
        }
    }
}
