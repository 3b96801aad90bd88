/*
 * Fills the inherited welcome pager with three inflated pages and tracks page changes: createPages
 * builds the views and wires the last page's button to open MainActivity, and onPageSelected hides
 * the indicator on the last page and shows it on the others.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.quavavan.client.R;
import com.dalretec.android.utils.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class LaunchWelcomeActivity extends WelcomeActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by createPages and read by onPageSelected; each createPages call appends three more
     * views, so its size matches the pager only when createPages runs once.
     */
    private List<View> pageViews = new ArrayList<>();

    @Override
    public PagerAdapter createAdapter() {
        return null;
    }

    @Override
    public List<View> createPages() {

        View page1 = LayoutInflater.from(this).inflate(R.layout.layout_launch_welcomepage_1, null);
        pageViews.add(page1);
        View page2 = LayoutInflater.from(this).inflate(R.layout.layout_launch_welcomepage_2, null);
        pageViews.add(page2);
        View page3 = LayoutInflater.from(this).inflate(R.layout.layout_launch_welcomepage_3, null);
        RxViewUtils.setThrottledClickListener(page3.findViewById(R.id.btnNext), new Action0() {

            @Override
            public void call() {
                Intent intent = new Intent(LaunchWelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                // finish() removes the welcome screen from the back stack, so Back from
                // MainActivity does not return here.
                finish();

            }
        });
        pageViews.add(page3);

        return pageViews;
    }

    @Override
    protected void initData() {
        super.initData();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Left empty; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Hide the page indicator on the last page
        if (position == pageViews.size() - 1) {
            // With three pages, size() - 1 is 2: position 2 hides the indicator, and positions 0
            // and 1 show it again when the user swipes back.
            indicator.setVisibility(View.GONE);
        } else
            indicator.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
