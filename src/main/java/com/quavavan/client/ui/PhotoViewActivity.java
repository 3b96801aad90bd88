/*
 * Full-screen image viewer. A list of image strings and a start position arrive in the Intent, a
 * PhotoViewAdapter pages through them in a HackyViewPager, and a counter shows the position as
 * "n/total". Page changes update the stored index and the counter, while drag callbacks from the
 * adapter toggle the top bar with a slide animation. Tapping back closes the screen.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.PhotoViewAdapter;
import com.quavavan.client.listener.ViewDragListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class PhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ViewDragListener {

    @Bind(R.id.viewPager)
    HackyViewPager vPager;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvCount)
    TextView tvNum;
    @Bind(R.id.topOperateView)
    View topOperateView;

    private List<String> images;
    private PhotoViewAdapter adapter;
    private int index = 0;

    /**
     * Opens at the first image.
     */
    public static void start(Context context, List<String> images) {
        start(context, images, 0);
    }

    /**
     * The list is cast to ArrayList for putStringArrayListExtra, so callers must pass an ArrayList
     * or the cast throws ClassCastException.
     */
    public static void start(Context context, List<String> images, int index) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("list", (ArrayList<String>) images);
        context.startActivity(intent);
    }

    /**
     * Wraps one image in a one-element list, giving a counter of 1/1.
     */
    public static void start(Context context, String image) {
        List<String> list = new ArrayList<>();
        list.add(image);
        start(context, list, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    public void initData() {
        images = getIntent().getStringArrayListExtra("list");
        index = getIntent().getIntExtra("index", 0);
        // The counter is 1-based: index 0 in a list of 5 shows "1/5".
        tvNum.setText(String.format("%d/%d", index + 1, images.size()));
        vPager.addOnPageChangeListener(this);

        setClickListeners(ivBack);
        refreshPhotos();
    }

    /**
     * Only ivBack is registered, so any click here means back.
     */
    @Override
    protected void onViewClicked(View view) {
        this.finish();
    }

    public void refreshPhotos() {
        // An empty list closes the viewer at once, since there is nothing to page through.
        if (images != null && images.size() <= 0) {
            this.finish();
            return;
        }
        // The first call creates and attaches the adapter. Later calls reuse it, replace its
        // photos, restore the page and notify it so the pages are rebuilt.
        if (adapter == null) {
            adapter = new PhotoViewAdapter(this, vPager, images, this);
            vPager.setAdapter(adapter);
            vPager.setCurrentItem(index);
        } else {
            adapter.setPhotos(images);
            vPager.setCurrentItem(index);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // Keeps index in step with the pager so that refreshPhotos returns to the same page.
        this.index = index;
        tvNum.setText(String.format("%d/%d", this.index + 1, images.size()));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Toggles the top bar with a slide animation
    @Override
    public void onDrag(View v, float diffX, float diffY) {
        Animation anim;
        if (topOperateView.getVisibility() == View.VISIBLE) {
            anim = AnimationUtils.loadAnimation(this, R.anim.top_out);
            topOperateView.setVisibility(View.GONE);
        } else {
            anim = AnimationUtils.loadAnimation(this, R.anim.top_in);
            topOperateView.setVisibility(View.VISIBLE);
        }
        topOperateView.startAnimation(anim);
    }
}
