/*
 * Screen that shows the member list for page 0 inside R.id.container of the pager layout, with a
 * fixed toolbar title. It is opened through start.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.quavavan.client.R;

public class MemberManageActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pager;
    }

    @Override
    public void initData() {
        // Adds a single MemberListFragment for page 0 into R.id.container, unless one was restored.
        setupToolbar(toolbar, "客户管理");
        // After recreation the restored fragment is already in the container, so adding another
        // would stack a second list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    MemberListFragment.newInstance(0)).commit();
        }
    }

    public static void start(Context contex) {
        // Plain launch with no extras; the page is always 0.
        contex.startActivity(new Intent(contex, MemberManageActivity.class));
    }
}
