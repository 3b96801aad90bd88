/*
 * Lists earnings records one per row, showing a nickname, a money amount and a date.
 * onBindViewHolder passes the position straight to the holder, which reads the bean from the list.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.EarningsBean;

import java.util.List;
import java.util.Locale;

public class EarningsAdapter extends ListAdapter<EarningsBean> {

    /**
     * No click listener is passed, and rows here set no click handling.
     */
    public EarningsAdapter(Context context, List<EarningsBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_earnings_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ValueHolder vh = (ValueHolder) holder;
        vh.bindEarnings(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvAmount)
        TextView tvAmount;

        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.tvTime)
        TextView tvTime;

        public ValueHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bindEarnings(int position) {
            EarningsBean bean = items.get(position);

            // Appending an empty string turns a null nick into the text "null" instead of passing
            // null.
            tvName.setText(bean.nick + "");
            // Locale.CHINA fixes the decimal separator regardless of device locale. The money
            // value goes through Float.valueOf and is shown with two decimals and the 元 suffix, so
            // 12.5 becomes 12.50元.
            tvAmount.setText(String.format(Locale.CHINA, "%.2f元", Float.valueOf(bean.money)));
            tvTime.setText(bean.date);
        }
    }
}
