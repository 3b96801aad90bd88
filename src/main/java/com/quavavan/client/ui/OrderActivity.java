/*
 * Shows the user's orders as tabbed pages. startWithIndex launches the screen with an "index"
 * extra. initData sends logged-out users to the login screen; otherwise setupPager builds one
 * OrderClassBean for each entry of two parallel string arrays. It then attaches the adapter and
 * tab strip and opens the requested page.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.OrderPagerAdapter;
import com.quavavan.client.bean.OrderClassBean;
import com.dalretec.android.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager vPager;

    /**
     * The page to show first, read from the "index" extra, which defaults to 0 when absent.
     */
    int startIndex = 0;

    public static void startWithIndex(Context context, int index) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        // When isLogin() returns false, the login screen opens and this activity closes without
        // building the pager.
        if (!isLogin()) {
            navigateTo(this, LoginActivity.class);
            finish();
        } else {
            setupToolbarRes(toolbar, R.string.my_order);
            startIndex = getIntent().getIntExtra("index", 0);
            setupPager();
        }
    }

    @Override
    protected void onViewClicked(View v) {

    }

    private void setupPager() {
        List<OrderClassBean> list = new ArrayList<>();
        String[] nameArray = getResources().getStringArray(R.array.order_class_name);
        String[] typeArray = getResources().getStringArray(R.array.order_class_type);
        // Names and types are paired by position, so typeArray must have at least as many entries
        // as nameArray or typeArray[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameArray.length; i++) {
            OrderClassBean bean = new OrderClassBean();
            bean.name = nameArray[i];
            bean.type = typeArray[i];
            list.add(bean);
        }

        // The limit equals the page count, so with N order classes all N pages stay loaded while
        // switching tabs.
        vPager.setOffscreenPageLimit(list.size());
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), list);
        vPager.setAdapter(adapter);
        tabs.setViewPager(vPager);
        styleTabStrip(tabs, AppContext.displayMetrics);
        // The current item is set after the adapter and tabs are attached so the page exists.
        // ViewPager clamps an index past the last page to the last one.
        vPager.setCurrentItem(startIndex);
    }
}
