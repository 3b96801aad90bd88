/*
 * Lets the user pick a bank card and returns it to the caller, or opens ValidateBankCardActivity.
 * A card passed in under entity is handed to BankCardListPresenter before loading, and showItems
 * calls the presenter's markSelectedCard each time items arrive; tapping a card returns it with
 * RESULT_OK.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.SelectBankCardListAdapter;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.mvp.BankCardContract;
import com.quavavan.client.mvp.BankCardListPresenter;

import java.util.List;

public class SelectBankCardActivity extends ListPresenterActivity<ListAdapter<BankCardBean>, BankCardListPresenter, BankCardBean> implements BaseAdapter.ItemClickListener<BankCardBean>, BankCardContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public ListAdapter createAdapter(List list) {
        return createBankCardAdapter(list);
    }

    @Override
    protected BankCardListPresenter createPresenter() {
        return new BankCardListPresenter(getApplicationContext(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bankcard;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbarRes(toolbar, R.string.select_bankcard);
        // Read before onLoad so the presenter holds the card when the first items arrive; without
        // the extra nothing is preset.
        BankCardBean selectedCard = getIntent().getParcelableExtra("entity");
        if (selectedCard != null) {
            ((BankCardListPresenter) getPresenter()).setSelectedCard(selectedCard);
        }
        ((BankCardListPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
    }

    public SelectBankCardListAdapter createBankCardAdapter(List<BankCardBean> items) {
        return new SelectBankCardListAdapter(appContext, items, this);
    }

    @Override
    public void showItems(List items) {
        ((BankCardListPresenter) getPresenter()).markSelectedCard();
        super.showItems(items);
    }

    @Override
    public void onItemClick(View v, int position, BankCardBean data) {
        // A null item opens ValidateBankCardActivity and leaves this screen open instead of
        // returning a result.
        if (data == null) {
            navigateTo(this, ValidateBankCardActivity.class);
        } else {
            Intent intent = new Intent();
            intent.putExtra("entity", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
