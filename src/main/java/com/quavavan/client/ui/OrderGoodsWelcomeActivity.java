/*
 * Supplies one full-screen welcome page to the WelcomeActivity base class, and a throttled tap on
 * that page opens OrderGoodsActivity and closes this screen.
 */
package com.quavavan.client.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavavan.client.R;
import com.dalretec.android.utils.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class OrderGoodsWelcomeActivity extends WelcomeActivity {

    @Override
    public PagerAdapter createAdapter() {
        return null;
    }

    @Override
    public List<View> createPages() {
        List<View> views = new ArrayList<>();
        // Inflated with no parent, so the layout's root params are not applied and the full-screen
        // size is set explicitly next.
        View v = LayoutInflater.from(appContext).inflate(R.layout.layout_welcome_order_goods, null, false);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(v);

        RxViewUtils.setThrottledClickListener(views.get(views.size() - 1), new Action0() {
            @Override
            public void call() {
                navigateTo(OrderGoodsWelcomeActivity.this, OrderGoodsActivity.class);
                // Finishing after navigating keeps this welcome screen off the back stack.
                finish();
            }
        });

        return views;
    }
}
