/*
 * Shows the payment-failure page with two choices. Pay again finishes the host activity to go back
 * to the previous screen. Keep shopping starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which
 * closes any activities above it if it is already in the task.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.view.View;

import com.quavavan.client.R;

public class PayFailFragment extends BaseFragment {

    @Override
    public void initData() {
        setClickListenersByIds(R.id.btnPayAgain, R.id.btnShopping);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_fail;
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPayAgain:
                getActivity().finish();
                break;
            case R.id.btnShopping:
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
        }
    }
}
