/*
 * Screen with a titled toolbar and one clickable view, where every click that reaches
 * onViewClicked ends in callCustomerService.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;

public class VipIntroActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_intro;
    }

    @Override
    protected void initData() {
        setupToolbar(toolbar, "VIP权益说明");
        setClickListenersByIds(
                R.id.serviceView
        );
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        // No id check is needed here because serviceView is the only view registered for clicks in
        // initData.
        callCustomerService();
    }
}
