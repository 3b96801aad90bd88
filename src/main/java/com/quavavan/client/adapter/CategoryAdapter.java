/*
 * Shows a category list in a RecyclerView as one spacer row at the top, followed by items that
 * alternate between a left-style and a right-style layout. Adapter positions are shifted by one
 * against the item list. getItemCount adds the spacer, getItemViewType picks the layout from the
 * position, and onBindViewHolder subtracts one before MyViewHolder reads the item. Each bound row
 * loads its icon, attaches the spring-scale effect and forwards throttled clicks to the listener
 * with the item index and bean.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.CategoryBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;

import java.util.List;

import rx.functions.Action0;

public class CategoryAdapter extends ListAdapter<CategoryBean> {

    public CategoryAdapter(Context context, List<CategoryBean> items, BaseAdapter.ItemClickListener<CategoryBean> itemClickListener) {
        super(context, items, itemClickListener);
    }

    // 5: top spacer, 3: left column item, 4: right column item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the spacer, so item index = position - 1. Odd positions (items 0, 2, 4…)
        // get the left layout and even positions above 0 (items 1, 3…) get the right one. For
        // example, position 3 is item 2, left.
        if (position==0) {
            return 5;
        }
        if (position % 2 == 1) {
            return 3;
        }
        return 4;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // An empty list yields no rows at all, so the spacer never shows alone; otherwise one
        // extra row is counted for it.
        return count==0 ? 0 : count+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 5) {
            return new DivideHolder(LayoutInflater.from(context).inflate(R.layout.layout_category_item_topspace, parent, false));
        }
        if (viewType == 3) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_category_left_item, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_category_rigth_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The spacer holder has no data to bind; every other row reads item position - 1.
        if (getItemViewType(position)!=5) {
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            myViewHolder.bindCategory(position - 1);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.ivPic)
        ImageView ivPic;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCategory(final int position) {
            final CategoryBean category = items.get(position);
            tvTitle.setText(category.name);
            ImageUtils.displayPicture(context, ivPic, category.iconurl);
            exposureTracker.bindSpringScale(itemView);
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    if (itemClickListener != null) {
                        // The position passed here is the item index, not the adapter position.
                        itemClickListener.onItemClick(itemView, position, category);
                    }
                }
            });
        }
    }
}
