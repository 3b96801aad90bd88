/*
 * A welcome screen: initData sets the toolbar title and registers the next button. Tapping next
 * opens the registration activity and finishes this one.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;

public class AgentsWelcomeActivity extends BaseActivity{

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.btnNext) TextView btnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agents_welcome;
    }

    @Override
    protected void initData() {
        setToolbarTitle(toolbar, "特工招募");
        setClickListeners(new View[]{
            btnNext
        });
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btnNext:
                navigateTo(this, CityAgentsRegisterActivity.class);
                // Finishing here removes the welcome screen from the back stack, so Back from
                // registration does not return to it.
                finish();
                break;
        }
    }
}
