/*
 * Common base for the list adapters. It keeps the context, a VIP flag read through SpUtils and two
 * public item callbacks that subclasses call from their holders.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalretec.android.utils.SpUtils;

/**
 * base adapter
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected boolean isVip;
    /**
     * Starts at -1, which is not a valid adapter position.
     */
    protected int selectedPosition = -1;

    public BaseAdapter(Context context) {
        this.context = context;
        isVip = SpUtils.getBoolean2(context, "user", "isVIP", false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
    }

    /**
     * Reads the flag again and rebinds every row, so views that depend on isVip update.
     */
    public void refreshVip() {
        isVip = SpUtils.getBoolean2(context, "user", "isVIP", false);
        notifyDataSetChanged();
    }

    public ItemClickListener<T> itemClickListener;

    public ItemActionListener<T> itemActionListener;

    public interface ItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public interface ItemActionListener<T> {
        void onItemAction(View view, int position, T item);
    }
}
