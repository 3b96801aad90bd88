/*
 * Shows a contact page with one tappable row that calls customer service. initData registers a
 * listener only on serviceView, so onViewClicked ignores the view id and acts on every click it
 * receives.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;

public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initData() {
        setupToolbar(toolbar, getString(R.string.contact_us));
        setClickListeners(serviceView);
    }

    @Override
    protected void onViewClicked(View v) {
        callCustomerService();
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.serviceView)
    View serviceView;
}
