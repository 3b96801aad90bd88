/*
 * Shows a list of LinkBean pictures in a ViewPager and turns to the next page every INTERVAL ms
 * through a Runnable that posts itself again, going from the last page back to the first. The
 * adapter reads the banners field on every call, so a list passed to setBanners reaches the pager
 * only after notifyDataChanged runs. start, resume, pause and destroy add or remove the one
 * pending callback on this view's message queue. The started flag lets resume rearm the timer only
 * after start and before destroy.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalretec.android.utils.ImageUtils;
import com.quavavan.client.bean.LinkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of banner pictures that moves on to the next one every few seconds while it runs
 * (from start or resume until pause or destroy), and wraps around after the last.
 */
public class BannerView extends FrameLayout {

    /**
     * Milliseconds between page turns, and also the delay before the first turn after schedule.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager viewPager;
    private final BannerAdapter adapter = new BannerAdapter();
    private List<LinkBean> banners = new ArrayList<>();
    private boolean started;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // The count is read on each tick, so pages that arrive later are picked up. With 3
            // pages and current item 2, (2 + 1) % 3 gives 0, back to the first page. With 0 or 1
            // page nothing moves, but the runnable still posts itself again.
            int count = adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes effect with notifyDataChanged. Null shows no banner.
     */
    public void setBanners(List<LinkBean> banners) {
        // Null becomes an empty list, so getCount never reads a null list.
        this.banners = banners == null ? new ArrayList<LinkBean>() : banners;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void start() {
        started = true;
        schedule();
    }

    public void pause() {
        removeCallbacks(nextPage);
    }

    /**
     * Runs again after pause, if start was called.
     */
    public void resume() {
        if (started) {
            schedule();
        }
    }

    public void destroy() {
        started = false;
        removeCallbacks(nextPage);
    }

    private void schedule() {
        // Removing first keeps at most one nextPage pending, so calling start or resume twice does
        // not make the pages turn twice as often.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView added to the pager's container and returned as the page
            // key, which isViewFromObject compares by identity.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayPicture(container.getContext(), imageView, banners.get(position).picture);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Makes the pager rebuild every page on notifyDataSetChanged, as the list may have been
         * replaced.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
