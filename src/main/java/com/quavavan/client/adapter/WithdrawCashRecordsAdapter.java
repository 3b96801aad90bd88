/*
 * Lists withdrawal requests in a RecyclerView, without click handling. bindItem shows each
 * WithdrawCashRecordsBean's amount and date and chooses the status text and colours from status.
 * The reason line is shown only for requests that were not approved.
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
import com.quavavan.client.bean.WithdrawCashRecordsBean;

import java.util.List;
import java.util.Locale;

public class WithdrawCashRecordsAdapter extends ListAdapter<WithdrawCashRecordsBean> {

    /**
     * Uses the ListAdapter constructor without an item listener, and bindItem sets no click action
     * on any row.
     */
    public WithdrawCashRecordsAdapter(Context context, List<WithdrawCashRecordsBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_withdrawcash_records_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ValueHolder valueHolder = (ValueHolder) holder;

        valueHolder.bindItem(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.tvFail)
        TextView tvFail;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {

            WithdrawCashRecordsBean record = items.get(position);

            // tvFail is hidden first and shown again only in the last branch, so a recycled row
            // that showed a reason does not keep it.
            tvFail.setVisibility(View.GONE);
            tvTitle.setText("提现申请");
            // Locale.CHINA fixes the number format, and %.2f rounds to two places: an amount of
            // 12.5 shows as ￥12.50.
            tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", record.amount));
            tvDate.setText(record.appdate);

            if (record.status == 1) {//审核中
                tvDesc.setText("正在审核中");
                tvDesc.setTextColor(context.getResources().getColor(R.color.txt_666));
                tvMoney.setTextColor(context.getResources().getColor(R.color.txt_333));
            } else if (record.status == 2) {//审核通过
                tvDesc.setText("审核通过");
                tvDesc.setTextColor(context.getResources().getColor(R.color.tips_color));
                tvMoney.setTextColor(context.getResources().getColor(R.color.tips_color));
            } else {
                tvDesc.setText("审核未通过:");
                tvDesc.setTextColor(context.getResources().getColor(R.color.red));
                tvMoney.setTextColor(context.getResources().getColor(R.color.red));
                // Concatenating an empty string turns reason into text, whatever its declared
                // type.
                tvFail.setText(record.reason + "");
                tvFail.setVisibility(View.VISIBLE);
            }

        }
    }

}
