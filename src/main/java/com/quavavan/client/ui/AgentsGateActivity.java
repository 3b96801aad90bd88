/*
 * Hosts an AgentsProfileFragment under a toolbar and forwards the message menu action to it
 * through the reference stored in initData.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.quavavan.client.R;

/**
 * 特工之门界面
 */
public class AgentsGateActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private AgentsProfileFragment profileFragment;

    @Override protected int getLayoutId() {
        return R.layout.activity_agents_gate;
    }

    @Override protected void initData() {
        setupToolbar(toolbar, "特工之门");
        // A fragment restored into the container is reused, else a new one is added. The
        // reference is kept for the menu action.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof AgentsProfileFragment) {
            profileFragment = (AgentsProfileFragment) existing;
        } else {
            profileFragment = new AgentsProfileFragment();
            // profileFragment is assigned at once, even though commit() applies the add
            // asynchronously.
            getSupportFragmentManager().beginTransaction().add(R.id.container, profileFragment).commit();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu_message) {
            profileFragment.openSecretMessage();
            // Returning true consumes the message action; any other item goes to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
