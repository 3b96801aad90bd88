/*
 * Pages through a list of photo strings in a HackyViewPager, one zoomable PhotoView per page.
 * instantiateItem inflates the page, loads the picture with ImageUtils and wires two listeners.
 * Scaling locks the pager so that pinches and pans stay inside the photo, and taps are forwarded
 * to the ViewDragListener. Each page key is the page view itself, which isViewFromObject and
 * destroyItem rely on.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavavan.client.R;
import com.quavavan.client.listener.ViewDragListener;
import com.dalretec.android.utils.ImageUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class PhotoViewAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> photos;
    private HackyViewPager pager;
    private ViewDragListener listener;

    public PhotoViewAdapter(Context context, HackyViewPager pager, List<String> photos, ViewDragListener listener) {
        this.context = context;
        this.photos = photos;
        this.pager = pager;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes ViewPager discard and rebuild every page on notifyDataSetChanged, so a
     * list swapped in by setPhotos is shown in full.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.layout_photoview_item, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        photoView.setOnScaleListener(new PhotoView.OnPageScaleListener() {
            @Override
            public void onScaleBegin() {
                pager.setLocked(true);
            }

            @Override
            public void onScaleEnd(float scale) {
                // The pager stays locked while the photo is zoomed in; only a scale of 1.0 or
                // below lets it swipe again. For example, ending a pinch at 2.0 keeps it locked.
                if (scale > 1.0f) pager.setLocked(true);
                else pager.setLocked(false);
            }
        });
        String photo = photos.get(position);
        ImageUtils.displayPicture(context, photoView, photo);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onDrag(view, x, y);
                }
            }
        });
        // The view returned here is the page key that is later passed back to isViewFromObject and
        // destroyItem.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning null means this adapter keeps no state when the pager saves its state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Only swaps the list; the caller must then call notifyDataSetChanged for the pager to change.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
