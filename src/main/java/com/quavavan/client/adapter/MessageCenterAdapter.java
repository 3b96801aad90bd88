/*
 * Shows message-center entries in a RecyclerView. Each row takes its icon and title from the
 * entry's numeric type and its description and time from the entry, and taps are reported to the
 * listener passed at construction. onCreateViewHolder inflates layout_message_center_item into a
 * ValueHolder, whose views are bound when it is constructed. onBindViewHolder runs the base
 * binding, then ValueHolder.bindData fills the row from the inherited items list. Holders are
 * recycled, so bindData sets every view on every call instead of relying on earlier state.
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
import com.quavavan.client.bean.MessageBean;
import com.dalretec.android.utils.RxViewUtils;

import rx.functions.Action0;

import java.util.List;

public class MessageCenterAdapter extends ListAdapter<MessageBean> {

    public MessageCenterAdapter(Context ctx, List<MessageBean> items, BaseAdapter.ItemClickListener<MessageBean> listener) {
        super(ctx, items, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row gets the RecyclerView's
        // layout params while the RecyclerView itself does the attaching.
        return new ValueHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_message_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ValueHolder) holder).bindData(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivPic)
        ImageView ivPic;

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.tvTime)
        TextView tvTime;

        @Bind(R.id.tvDesc)
        TextView tvDesc;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position must be a valid index into items. Both it and the bean looked up here are
         * captured by the click callback below.
         */
        public void bindData(final int position) {
            final MessageBean bean = items.get(position);
            tvDesc.setText(bean.description);
            tvTime.setText(bean.createtime);

            // Several type values share an icon: 6 and 7 both use ic_message_money, and 2 and 5
            // both use ic_message_logistics. Any unlisted value, such as 4, falls to default and
            // looks the same as type 1.
            switch (bean.type) {
                case 1:
                    ivPic.setImageResource(R.drawable.ic_message_system);
                    tvTitle.setText(R.string.title_message_system);
                    break;

                case 6:
                    ivPic.setImageResource(R.drawable.ic_message_money);
                    tvTitle.setText(R.string.title_message_withdraw);
                    break;

                case 7:
                    ivPic.setImageResource(R.drawable.ic_message_money);
                    tvTitle.setText(R.string.title_message_earnings);
                    break;

                case 2:
                    ivPic.setImageResource(R.drawable.ic_message_logistics);
                    tvTitle.setText(R.string.title_message_logistics);
                    break;

                case 5:
                    ivPic.setImageResource(R.drawable.ic_message_logistics);
                    tvTitle.setText(R.string.title_message_reverse);
                    break;

                case 8:
                    ivPic.setImageResource(R.drawable.ic_message_coupon);
                    tvTitle.setText(R.string.title_message_coupon);
                    break;

                case 3:
                    ivPic.setImageResource(R.drawable.ic_message_goods);
                    tvTitle.setText(R.string.title_message_goods);
                    break;

                default:
                    ivPic.setImageResource(R.drawable.ic_message_system);
                    tvTitle.setText(R.string.title_message_system);
                    break;
            }

            // The listener is set on the whole itemView at every bind. It passes the row view,
            // this position and this bean to itemClickListener.
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    itemClickListener.onItemClick(itemView, position, bean);
                }
            });
        }
    }
}
