/*
 * Shows LogisticsBean tracking entries, one row each with the accept time and station text, using
 * the context and items held by ListAdapter. The row at position 0 is drawn in the tips colour
 * with its top connector line hidden, and every other row in the grey text colour with the line
 * shown.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends ListAdapter<LogisticsBean> {
    public LogisticsAdapter(Context context, List<LogisticsBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_logistics_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ListAdapter's own binding runs before the row data is set.
        super.onBindViewHolder(holder, position);
        ((ValueHolder) holder).bindData(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.topLine)
        View topLine;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            LogisticsBean item = items.get(position);
            tvTime.setText(item.AcceptTime);
            tvDesc.setText(item.AcceptStation);
            // LinkMovementMethod lets link spans inside the station text respond to taps.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            // the latest entry is highlighted and has no line above it
            if (position == 0) {
                // INVISIBLE rather than GONE keeps the line's space, so the first row lays out
                // with the same spacing as the others; the else branch restores the line on
                // recycled holders.
                topLine.setVisibility(View.INVISIBLE);
                tvDesc.setTextColor(context.getResources().getColor(R.color.tips_color));
                tvTime.setTextColor(context.getResources().getColor(R.color.tips_color));
            } else {
                topLine.setVisibility(View.VISIBLE);
                tvDesc.setTextColor(context.getResources().getColor(R.color.txt_666));
                tvTime.setTextColor(context.getResources().getColor(R.color.txt_666));
            }
        }
    }
}
