/*
 * Screen explaining the family package: it sets up the toolbar title and registers the service
 * view for clicks, and every routed click calls customer service.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;

public class PackageIntroActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_intro;
    }

    @Override
    protected void initData() {
        setupToolbar(toolbar, "家庭套餐说明");
        setClickListenersByIds(new int[]{R.id.serviceView});
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        // The click's id is not checked, so any view routed here calls customer service after the
        // base handling.
        callCustomerService();
    }
}
