/*
 * Shows a list of FavoriteGoodsBean favorites in a RecyclerView, each row holding a picture,
 * title, remark and formatted price. The constructor passes the list and the tap listener to
 * ListAdapter and keeps the long-press listener. onCreateViewHolder inflates the goods row, and
 * onBindViewHolder hands the position to ViewHolder.bindItem. bindItem fills the views from the
 * shared items list and attaches the tap and long-press callbacks for that row.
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
import com.quavavan.client.bean.FavoriteGoodsBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpringScaleUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

import rx.functions.Action0;

public class FavoriteGoodsAdapter extends ListAdapter<FavoriteGoodsBean> {


    public FavoriteGoodsAdapter(Context context,
                                List<FavoriteGoodsBean> items,
                                BaseAdapter.ItemClickListener<FavoriteGoodsBean> clickListener,
                                BaseAdapter.ItemActionListener<FavoriteGoodsBean> actionListener) {
        super(context, items, clickListener);
        // Held for the long-press callback in bindItem, which calls it without a null check.
        itemActionListener = actionListener;
        // One SpringScaleUtils instance is shared by every row.
        exposureTracker = new SpringScaleUtils();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The goods layout must hold the four ids that the binder requires.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_favorite_goods_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindItem(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvPrice)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets every view and both callbacks on each bind, because recycled holders still carry
         * the previous row's values.
         */
        public void bindItem(final int position) {
            final FavoriteGoodsBean item = items.get(position);
            ImageUtils.displayScaled(context, ivPic, item.picture, AppContext.size80dp,
                    AppContext.size80dp, ImageUtils.ScaleTyle.CENTER_CROP);
            tvName.setText(item.title);
            tvDesc.setText(item.remark);
            // The price text comes from StringUtils.formatPrice rather than from the raw
            // item.price.
            tvPrice.setText(StringUtils.formatPrice(item.price));

            exposureTracker.bindSpringScale(itemView);
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    // Reports the position and item captured when this row was bound.
                    itemClickListener.onItemClick(itemView, position, item);
                }
            });
            RxViewUtils.setLongClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    // A long press sends the same position and item to the action listener.
                    itemActionListener.onItemAction(itemView, position, item);
                }
            });
        }
    }
}
