/*
 * Shows the outcome of a payment by placing a success or failure fragment in its container, chosen
 * by the "result" extra, and passes the order type on to that fragment. After a success, back and
 * home call finishOrderPages before finishing; after a failure they take the default path.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.quavavan.client.R;

public class PayResultActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    // 1 = success, 2 = failure
    private int result;
    private int typeOrder;

    /**
     * result is 1 for success and 2 for failure; type becomes the order type that the result
     * fragment reads under "type_order".
     */
    public static void start(Activity activity, int result, int type) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("type_order", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData() {
        setupToolbarRes(toolbar, R.string.pay_result);
        // A missing result reads as -1, which matches neither branch below, so no fragment is
        // added.
        result = getIntent().getIntExtra("result", -1);
        typeOrder = getIntent().getIntExtra("type_order", 0);
        // After a recreation the fragment manager has already restored the fragment, so adding
        // another would put a second copy in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }

        Fragment fragment;
        Bundle args = new Bundle();
        args.putInt("type_order", typeOrder);
        if (result == 1) {
            fragment = new PaySuccessFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else if (result == 2) {
            fragment = new PayFailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A success page runs finishOrderPages and then finish instead of the default back
        // handling; any other result goes back normally.
        if (result == 1) {
            finishOrderPages();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (result == 1) {
                finishOrderPages();
                finish();
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
