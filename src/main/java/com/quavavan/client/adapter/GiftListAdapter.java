/*
 * Shows OrderBean gifts in a RecyclerView, one row per order, with a title naming the recipient, a
 * state icon and an optional area tag. onCreateViewHolder inflates the gift row, and
 * onBindViewHolder calls ListAdapter's binding before ValueHolder.bindItem. bindItem picks the
 * icon and tag from the order's fields and installs only a tap callback, with no long press.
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
import com.quavavan.client.bean.OrderBean;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpringScaleUtils;

import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

public class GiftListAdapter extends ListAdapter<OrderBean> {

    public GiftListAdapter(Context context,
                           List<OrderBean> items,
                           BaseAdapter.ItemClickListener<OrderBean> listener) {
        super(context, items, listener);
        // Only a tap listener is supplied, so no action listener is set here.
        exposureTracker = new SpringScaleUtils();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_gift_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ValueHolder) holder).bindItem(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.ivState)
        ImageView ivState;
        @Bind(R.id.ivAreaTag)
        View ivAreaTag;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final int position) {
            final OrderBean item = items.get(position);
            // orderstatus selects the icon: 1 hides it, 5 shows ic_gift_sent_tag, and any other
            // value, for example 6, shows ic_gift_receive_tag.
            if (item.orderstatus == 1) {
                // Every branch sets visibility, since a recycled holder may still show the
                // previous row's icon.
                ivState.setVisibility(View.GONE);
            } else if (item.orderstatus == 5) {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.ic_gift_sent_tag);
            } else {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.ic_gift_receive_tag);
            }
            // The area tag shows only when item.extend contains this fixed text, and both branches
            // set visibility for the same recycling reason.
            if (item.extend.contains("深圳")) {
                ivAreaTag.setVisibility(View.VISIBLE);
            } else {
                ivAreaTag.setVisibility(View.GONE);
            }
            // item.ordername fills the %s of a fixed format, using Locale.CHINA.
            tvTitle.setText(String.format(Locale.CHINA, "送给%s的礼物", item.ordername));

            exposureTracker.bindSpringScale(itemView);
            // Taps report the position and item captured in this bind.
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    itemClickListener.onItemClick(itemView, position, item);
                }
            });
        }
    }
}
