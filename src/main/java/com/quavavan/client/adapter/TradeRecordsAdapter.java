/*
 * Shows the user's trade records in a RecyclerView, one row per TradeRecordsBean. bindItem chooses
 * the title and description from ordertype, and sets the date and formatted price on every row.
 * Only purchase and gift rows pass taps to the item listener given to the constructor.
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
import com.quavavan.client.bean.TradeRecordsBean;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

import rx.functions.Action0;

public class TradeRecordsAdapter extends ListAdapter<TradeRecordsBean> {

    /**
     * The listener is handed to ListAdapter, whose itemClickListener bindItem calls for ordertype
     * 0 and 2, so it must be non-null whenever such rows exist.
     */
    public TradeRecordsAdapter(Context context, List<TradeRecordsBean> items,
                               BaseAdapter.ItemClickListener<TradeRecordsBean> itemClickListener) {
        super(context, items, itemClickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_trade_records_item, parent, false));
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

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final int position) {

            // The final position and record are captured by the click callbacks, which report the
            // index as it was at bind time.
            final TradeRecordsBean record = items.get(position);


            // An ordertype other than 0, 1 or 2 matches no branch, so the title, description and
            // click listener keep whatever the recycled row showed before.
            if (record.ordertype == 0) {//0普通商品
                tvTitle.setText("商品购买");
                tvDesc.setText("余额支付");
                // Purchase and gift rows report clicks to the item listener. Recharge rows
                // clear the listener a recycled row may still hold.
                RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                    @Override
                    public void call() {
                        itemClickListener.onItemClick(itemView, position, record);
                    }
                });
            } else if (record.ordertype == 1) {//1充值
                tvTitle.setText("余额充值");
                tvDesc.setText("充值成功");
                itemView.setOnClickListener(null);
            } else if (record.ordertype == 2) {//2礼物订单
                tvTitle.setText("送礼");
                tvDesc.setText("余额支付");
                RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                    @Override
                    public void call() {
                        itemClickListener.onItemClick(itemView, position, record);
                    }
                });
            }

            // Date and amount are set for every ordertype. createdate is shown as received, and
            // price goes through StringUtils.formatPrice.
            tvDate.setText(record.createdate);
            tvMoney.setText(StringUtils.formatPrice(record.price));

        }
    }

}
