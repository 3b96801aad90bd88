/*
 * Lists searched goods as RecyclerView rows showing name, remark, both prices, an area tag, an
 * out-of-stock overlay and a picture. onBindViewHolder passes the position to
 * ValueHolder.bindData, which reads the item, sets the views and sends clicks to
 * itemClickListener. bindData also registers the row with the SpringScaleUtils created in the
 * constructor. That single exposureTracker instance is shared by all rows of the adapter.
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
import com.quavavan.client.bean.GoodsBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpringScaleUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

import rx.functions.Action0;

/**
 * 搜索商品列表的adapter
 */
public class SearchGoodsAdapter extends ListAdapter<GoodsBean> {

    public SearchGoodsAdapter(Context context, List<GoodsBean> items, BaseAdapter.ItemClickListener<GoodsBean> itemClickListener) {
        super(context, items, itemClickListener);
        exposureTracker = new SpringScaleUtils();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ValueHolder) holder).bindData(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvVipPrice)
        TextView tvVipPrice;
        @Bind(R.id.ivAreaTag)
        ImageView ivAreaTag;
        @Bind(R.id.zeroStockView)
        View zeroStockView;
        @Bind(R.id.itemLayout)
        View itemLayout;


        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final GoodsBean item = items.get(position);
            tvName.setText(item.name);
            tvDesc.setText(item.remark);
            tvVipPrice.setText(StringUtils.formatPrice(item.vipprice));
            tvPrice.setText(StringUtils.formatPrice(item.price));
            // The tag shows when iselsewhere is false and hides when it is true.
            ivAreaTag.setVisibility(item.iselsewhere ? View.GONE : View.VISIBLE);
            // The overlay shows only when count is below 1: a count of 0 or a negative count shows
            // it, and 1 or more hides it.
            zeroStockView.setVisibility(item.count >= 1 ? View.GONE : View.VISIBLE);
            // The picture is requested at screen width by three fifths of screen width, cropped to
            // the center.
            ImageUtils.displayScaled(context, ivPic, item.picture, AppContext.screenWidth, AppContext.threeFifthsScreenWidth, ImageUtils.ScaleTyle.CENTER_CROP);
            RxViewUtils.setThrottledClickListener(itemLayout, new Action0() {
                @Override
                public void call() {
                    // The null check lets the adapter be built without a listener; a click then
                    // does nothing.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(itemLayout, position, item);
                }
            });
            // Runs on each bind with the row's itemLayout, so a recycled row is passed again for
            // its new item.
            exposureTracker.bindSpringScale(itemLayout);
        }
    }
}
