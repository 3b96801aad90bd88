/*
 * Shows topic links as pictures in a JazzyViewPager, and a tap opens BrowerActivity with that
 * page's link. Page views are registered in the pager by position with setObjectForPosition and
 * found again with findViewFromObject, both when creating and when destroying a page. The view
 * itself is the key object handed back to PagerAdapter. updateLinks swaps in a new list, and
 * because getItemPosition reports every page as gone, all pages are rebuilt.
 */
package com.quavavan.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.ui.BrowerActivity;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.DeviceUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;

import java.util.List;

import rx.functions.Action0;

public class TopicAdapter extends PagerAdapter {

    private Context context;
    private List<LinkBean> links;
    private JazzyViewPager viewPager;

    private DeviceUtils.ScreenInfo screenInfo;
    private int itemWidth;
    private int itemHeight;

    public TopicAdapter(Activity context, List<LinkBean> links, JazzyViewPager viewPager) {
        this.context = context;
        this.links = links;
        this.viewPager = viewPager;

        this.screenInfo = DeviceUtils.getScreenInfo(context);
        // 宽度为屏幕宽度的0.75，高度为宽度的5/3
        itemWidth = (int) (0.75f * (screenInfo.getWidth()));
        // Integer math multiplies before dividing: a 1080 px screen gives itemWidth 810 and
        // itemHeight 810 * 5 / 3 = 1350. The size is computed once, in the constructor.
        itemHeight = itemWidth * 5 / 3;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(this.links);
    }

    /**
     * 解决notifyDataSetChanged()没有刷新的问题
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
        // each one. With no pages, the default answer is used.
        if (this.getCount() > 0)
            return POSITION_NONE;
        else
            return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final LinkBean link = this.links.get(position);
        // Every link shown is marked as supporting collection, which changes the caller's LinkBean
        // in place.
        link.support_collect = true;

        // A view already registered for this position is returned as is, with no new picture load
        // or click listener. Only a missing view is inflated, filled and added.
        View view = this.viewPager.findViewFromObject(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_topic_item, null);

            ImageView ivPic = (ImageView) ButterKnife.findById(view, R.id.topic_item_id_image);

            // 重新设置图片的大小
            RelativeLayout topicItemIdCover = (RelativeLayout) ButterKnife.findById(view, R.id.topic_item_id_cover);
            // The cover's existing params object is edited in place. The view is added to the
            // container afterwards, so its first layout uses the new size.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topicItemIdCover.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            ImageUtils.displayScaled(context, ivPic, link.picture, itemWidth, itemHeight, ImageUtils.ScaleTyle.FIT_CENTER);
            RxViewUtils.setThrottledClickListener(ivPic, new Action0() {
                @Override
                public void call() {
                    // 打开浏览器
                    BrowerActivity.start(context, link);
                }
            });
            container.addView(view);
            viewPager.setObjectForPosition(view, position);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The view is found again by position rather than taken from object. Any exception is
            // printed and dropped, so a failed removal does not stop the pager.
            View view = viewPager.findViewFromObject(position);
            if (view != null) {
                container.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新专题列表
     */
    public void updateLinks(List<LinkBean> links) {
        // Only a list that CollectionUtils.isNotEmpty accepts replaces the pages; otherwise
        // nothing changes.
        if (CollectionUtils.isNotEmpty(links)) {
            int currentItem = viewPager.getCurrentItem();
            // The pager is moved off page 0 before the data changes and later put back on the
            // saved index. For example, current 0 goes to 1, then returns to 0 after
            // notifyDataSetChanged.
            if (currentItem == 0) // 当图片下标为0时， 首先调整图片下标到1
                viewPager.setCurrentItem(1);

            if (this.links != null)
                this.links.clear();
            this.links = links;
            this.notifyDataSetChanged();
            viewPager.setCurrentItem(currentItem);
        }
    }

}
