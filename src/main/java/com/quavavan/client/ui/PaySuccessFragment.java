/*
 * Shows the payment-success page and adapts its buttons to the order type in the "type_order"
 * argument. Type 0 shows the see-order button, type 2 the share button, and type 3 the see-order
 * button. Type 3 also stores the VIP and package-user flags in the "user" preferences and posts
 * BooleanEvent3(true) on the shared event bus. Each button starts its target screen, if it has
 * one, then presses back on the host activity; PayResultActivity handles that for a success result
 * by calling finishOrderPages and finishing.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.event.BooleanEvent3;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.utils.SpUtils;

public class PaySuccessFragment extends BaseFragment {

    @Bind(R.id.btnSee)
    TextView btnSee;
    @Bind(R.id.btnShare)
    View btnShare;

    private int orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Read in onCreate, before onActivityCreated and initData use it. The arguments bundle
        // must be set, as PayResultActivity does.
        orderType = args.getInt("type_order");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On success, type 3 sets both account flags locally and posts the event for any
        // subscribers.
        if (orderType == 3) {
            SpUtils.putBoolean(activity, "user", "isVIP", true);
            SpUtils.putBoolean(activity, "user", "is_package_user", true);
            EventBusHolder.getBus().post(new BooleanEvent3(true));
        }
    }

    @Override
    public void initData() {
        // Any type other than 0, 2 or 3 leaves both buttons as the layout defines them.
        switch (orderType) {
            case 0:
                btnShare.setVisibility(View.GONE);
                btnSee.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnShare.setVisibility(View.VISIBLE);
                btnSee.setVisibility(View.GONE);
                break;
            case 3:
                btnShare.setVisibility(View.GONE);
                btnSee.setVisibility(View.VISIBLE);
                break;
        }
        setClickListenersByIds(R.id.btnSee, R.id.btnShopping, R.id.btnShare);
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSee:
                Intent intent;
                // Type 0 opens the regular order list; every other type opens the package order
                // list.
                if (orderType == 0) {
                    intent = new Intent(activity, OrderActivity.class);
                } else {
                    intent = new Intent(activity, PackageOrderListActivity.class);
                }
                startActivity(intent);
                activity.onBackPressed();
                break;
            case R.id.btnShopping:
                activity.onBackPressed();
                break;
            case R.id.btnShare:
                activity.navigateTo(activity, GiftActivity.class);
                activity.onBackPressed();
                break;
        }
    }
}
