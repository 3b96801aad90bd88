/*
 * Hosts the list of goods that can be ordered. It sets up the toolbar, then places one
 * OrderGoodsListFragment for a "全部" category in R.id.container.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.CategoryBean;

public class OrderGoodsActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordergoods;
    }

    @Override
    public void initData() {
        setupToolbar(toolbar, getString(R.string.can_order_goods));

        CategoryBean c = new CategoryBean();
        c.name = "全部";
        // The id "nullid" reaches the fragment unchanged, and the fragment passes the category to
        // its presenter through setCategory.
        c.id = "nullid";

        // The fragment is added only when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, OrderGoodsListFragment.newInstance(c))
                    .commit();
        }
    }

    @Override
    protected void onViewClicked(View v) {

    }
}
