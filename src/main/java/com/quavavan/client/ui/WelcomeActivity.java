/*
 * Full-screen paged intro whose pages come from a subclass. createAdapter may supply an adapter;
 * when it returns null, the views from createPages are wrapped in the inner adapter. initViews
 * darkens the window and hides the navigation bar before the base initViews runs, and initData
 * then links the indicator to the pager. Pressing back does nothing on this screen.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.quavavan.client.R;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public abstract class WelcomeActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    JazzyViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.black);
        // From API 19, sticky immersive mode is added, so a swipe brings the bars back only
        // briefly; older versions just hide the navigation bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.initViews();
    }

    @Override
    protected void initData() {
        PagerAdapter adapter = createAdapter();
        if (adapter == null) {
            List<View> pages = createPages();
            adapter = new ViewPageAdapter(this, pages);
        }
        viewPager.setAdapter(adapter);
        // The adapter is set first because the indicator takes its page count from the pager's
        // adapter.
        indicator.setViewPager(viewPager);
    }



    public abstract PagerAdapter createAdapter();

    @Override
    public void onBackPressed() {
    }

    public abstract List<View> createPages();

    private class ViewPageAdapter extends PagerAdapter {

        private List<View> pages;
        private Context context;

        public ViewPageAdapter(Context context, List<View> pages) {
            this.pages = pages;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Reuses the view the pager already recorded for this position; otherwise it adds the
            // page from the list and records it, so each position maps to one list entry.
            View view = viewPager.findViewFromObject(position);
            if (view == null) {
                view = pages.get(position);
                container.addView(view);
                viewPager.setObjectForPosition(view, position);
            }
            return view;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
