/*
 * Shows link items as article cards with title, remark, date and picture, and forwards card taps
 * to itemClickListener. Each bind also hands the card view to the shared exposureTracker created
 * in the constructor.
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
import com.dalretec.android.utils.SpringScaleUtils;

import java.util.List;

import rx.functions.Action0;

public class AgentsArticleAdapter extends ListAdapter<LinkBean> {


    public AgentsArticleAdapter(Context context, List<LinkBean> items, ItemClickListener<LinkBean> itemClickListener) {
        super(context, items, itemClickListener);
        // Assigned after the super constructor, so the inherited field holds this SpringScaleUtils
        // for every bind.
        exposureTracker = new SpringScaleUtils();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_agents_article_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first; bindData then reads the item straight from items by
        // position.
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

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final LinkBean link = items.get(position);
            tvTitle.setText(link.title);
            tvDesc.setText(link.remark);
            tvDate.setText(link.date);
            ImageUtils.displayPicture(context, ivPic, link.picture);

            // The callback keeps the position and link of this bind; with a null itemClickListener
            // a tap does nothing.
            RxViewUtils.setThrottledClickListener(itemLayout, new Action0() {
                @Override
                public void call() {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemLayout, position, link);
                    }
                }
            });
            // Runs on every bind, so a recycled card view is handed to the tracker again for its
            // new item.
            exposureTracker.bindSpringScale(itemLayout);
        }
    }
}
