/*
 * Shows MemberBean rows with portrait, nickname, earnings, date and grade name, built on the
 * context, items and item click listener kept by ListAdapter. Each row click, throttled through
 * RxViewUtils, is passed to the listener with the row view, position and member, but only when a
 * listener is set.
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
import com.quavavan.client.bean.MemberBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

public class MemberAdapter extends ListAdapter<MemberBean> {
    public MemberAdapter(Context context, List<MemberBean> items, BaseAdapter.ItemClickListener<MemberBean> itemClickListener) {
        super(context, items, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ValueHolder) holder).bindData(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvEarnings)
        TextView tvEarnings;
        @Bind(R.id.tvDuration)
        TextView tvDuration;
        @Bind(R.id.tvLevel)
        TextView tvLevel;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final MemberBean item = items.get(position);
            // The member portrait drawable is passed to the image call as its default resource for
            // the head image.
            ImageUtils.displayImage(context, ivPortrait, item.head, R.drawable.ic_memeber_portrait);
            // A missing or empty nickname shows the anonymous label instead.
            tvName.setText(StringUtils.isEmpty(item.nick) ? "匿名" : item.nick);
            // Money is formatted with two decimals and a yuan suffix under the China locale, so
            // 12.5 shows as 12.50元.
            tvEarnings.setText(String.format(Locale.CHINA, "%.2f元", item.money));
            tvDuration.setText(item.date);
            tvLevel.setText(item.gradename);
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    // The null check lets the adapter be built without a listener, in which case
                    // row clicks do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, position, item);
                    }
                }
            });
        }
    }
}
