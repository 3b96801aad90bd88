/*
 * Shows a web view screen titled with the group order string, handing WebUrls.GROUP_ORDER to the
 * inherited onNoteSaved once the toolbar is set up.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.dalretec.android.net.WebUrls;

public class EnterpriseOrderActivity extends WebviewActivity {

    @Bind(com.quavavan.client.R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return com.quavavan.client.R.layout.activity_brower;
    }

    @Override
    protected void onViewClicked(View v) {
    }

    @Override
    protected void initData() {
        // The base class setup runs before the toolbar title is set and before onNoteSaved is
        // called.
        super.initData();
        setupToolbarRes(toolbar, com.quavavan.client.R.string.group_order);
        onNoteSaved(WebUrls.GROUP_ORDER);
    }
}
