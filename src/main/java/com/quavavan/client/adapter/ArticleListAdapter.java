/*
 * Shows link items as article rows with title, remark and picture, and sends row taps to
 * itemClickListener. Binding goes from onBindViewHolder to the holder's bindData, which reads the
 * item by position and registers the row view with the inherited exposureTracker.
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
import com.quavavan.client.bean.LinkBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;

import java.util.List;

import rx.functions.Action0;

public class ArticleListAdapter extends ListAdapter<LinkBean> {


    public ArticleListAdapter(Context context, List<LinkBean> items, ItemClickListener<LinkBean> itemClickListener) {
        super(context, items, itemClickListener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs before the row's own fields are filled.
        super.onBindViewHolder(holder, position);
        ((ValueHolder) holder).bindData(position);
    }


    class ValueHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.itemLayout)
        View itemLayout;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {

            final LinkBean link = items.get(position);

            tvTitle.setText(link.title);
            tvDesc.setText(link.remark);
            ImageUtils.displayPicture(context, ivPic, link.picture);

            // exposureTracker is never assigned in this class, so it must already be set by the
            // time a row is bound.
            exposureTracker.bindSpringScale(itemLayout);

            // The callback keeps this bind's position and link; without an itemClickListener a tap
            // does nothing.
            RxViewUtils.setThrottledClickListener(itemLayout, new Action0() {
                @Override
                public void call() {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemLayout, position, link);
                    }
                }
            });
        }
    }

}
