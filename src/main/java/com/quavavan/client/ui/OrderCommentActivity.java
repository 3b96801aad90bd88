/*
 * Sets up the bound toolbar with a fixed title in initData and ignores clicks, so the screen shows
 * only its layout and toolbar.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;

public class OrderCommentActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initData() {
        setupToolbar(toolbar, "评价中心");
    }

    @Override
    protected void onViewClicked(View v) {

    }
}
