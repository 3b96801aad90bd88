/*
 * Pages through a list of picture strings in a HackyViewPager, inflating one image view per page.
 * Taps on a picture go to an optional listener, and every page is rebuilt when the data changes.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavavan.client.R;
import com.dalretec.android.utils.ImageUtils;

import java.util.List;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class GoodsPictureAdapter extends PagerAdapter {
    private Context context;
    private List<String> pictures;
    private LayoutInflater inflater;
    private HackyViewPager viewPager;
    private BaseAdapter.ItemClickListener listener;

    public GoodsPictureAdapter(Context context,
                               HackyViewPager viewPager,
                               List<String> pictures,
                               BaseAdapter.ItemClickListener listener) {
        this.context = context;
        this.pictures = pictures;
        this.viewPager = viewPager;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so removing it takes the page
        // out of the container.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // pictures set through setPictures replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (pictures == null) ? 0 : pictures.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = inflater.inflate(R.layout.layout_goods_photoview_item, container, false);
        ImageView photoView = (ImageView) view.findViewById(R.id.photoView);
        ImageUtils.displayPicture(context, photoView, pictures.get(position));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; a tap passes the container and the page position, with
                // the position also given as the item argument.
                if (listener != null)
                    listener.onItemClick(container, position, position);
            }
        });
        // The page view is both added to the container and returned as the page key;
        // isViewFromObject matches it by identity.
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

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Only swaps the list, so the pager shows the new pictures after the caller calls
     * notifyDataSetChanged.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

}
