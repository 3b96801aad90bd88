/*
 * Lists messages with a date, title, description and an optional picture, and forwards taps on a
 * row's itemLayout to the listener given at construction. onCreateViewHolder inflates
 * layout_message_item into a ValueHolder. onBindViewHolder runs the base binding, then
 * ValueHolder.bindData fills the row at that position of the inherited items list.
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

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.MessageBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpringScaleUtils;
import com.dalretec.android.utils.StringUtils;

import rx.functions.Action0;

import java.util.List;

public class MessageListAdapter extends ListAdapter<MessageBean> {

    public MessageListAdapter(Context ctx, List<MessageBean> items, BaseAdapter.ItemClickListener<MessageBean> listener) {
        super(ctx, items, listener);
        // The constructor also stores a new SpringScaleUtils in the inherited exposureTracker
        // field.
        exposureTracker = new SpringScaleUtils();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ValueHolder) holder).bindData(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvDate)
        TextView tvDate;

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.ivPic)
        ImageView ivPic;

        @Bind(R.id.tvDesc)
        TextView tvDesc;

        @Bind(R.id.itemLayout)
        View itemLayout;

        @Bind(R.id.topSpace)
        View topSpace;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final MessageBean bean = items.get(position);
            tvDate.setText(bean.createtime);
            tvTitle.setText(bean.title);
            tvDesc.setText(bean.description);

            // Only the first row shows topSpace, which gives the list a gap above its top entry.
            // Setting GONE for every other position matters because a recycled holder may have
            // shown topSpace while it was at position 0.
            topSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // An empty picture hides ivPic, so the row collapses around the text. Otherwise the
            // image is made visible again, since a recycled holder may have hidden it, and is
            // loaded scaled to AppContext.imageWidth by imageHeight with FIT_CENTER.
            if (StringUtils.isEmpty(bean.picture)) {
                ivPic.setVisibility(View.GONE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ImageUtils.displayScaled(context, ivPic, bean.picture, AppContext.imageWidth, AppContext.imageHeight, ImageUtils.ScaleTyle.FIT_CENTER);
            }

            // Clicks are taken on itemLayout rather than on the whole itemView. The callback
            // reports itemLayout together with this row's position and bean.
            RxViewUtils.setThrottledClickListener(itemLayout, new Action0() {
                @Override
                public void call() {
                    itemClickListener.onItemClick(itemLayout, position, bean);
                }
            });
        }
    }

}
