/*
 * Lists goods in a RecyclerView with one layout per row, showing name, remark, regular and VIP
 * price, an area tag and a sold-out overlay. The constructor installs a new SpringScaleUtils as
 * exposureTracker, and each bound row uses it for its spring-scale effect. Rows map one-to-one to
 * the item list. Two separate throttled click targets, the buy area and the whole item, report
 * through the same listener, which tells them apart by the view it receives.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class CategoryDetailAdapter extends ListAdapter<GoodsBean> {

    public CategoryDetailAdapter(Context context, List<GoodsBean> items, BaseAdapter.ItemClickListener<GoodsBean> itemClickListener) {
        super(context, items, itemClickListener);
        // The tracker is set before any row is bound, since bindGoods calls it for every row.
        exposureTracker = new SpringScaleUtils();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_category_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions equal item indexes here because there is no header or footer row.
        ValueHolder vh=(ValueHolder)holder;
        vh.bindGoods(position);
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

        @Bind(R.id.buyLayout)
        RelativeLayout buyLayout;

        @Bind(R.id.itemLayout)
        View itemLayout;

        @Bind(R.id.zeroStockView)
        View zeroStockView;//售罄的蒙层

        public ValueHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bindGoods(final int position) {
            final GoodsBean goods = items.get(position);
            tvName.setText(goods.name);
            tvDesc.setText(goods.remark);
            tvVipPrice.setText(StringUtils.formatPrice(goods.vipprice));
            tvPrice.setText(StringUtils.formatPrice(goods.price));
            ivAreaTag.setVisibility(goods.iselsewhere ? View.GONE : View.VISIBLE);
            // A count below 1 shows the overlay and disables the buy area. For example, count 0
            // gives a visible overlay and a disabled buyLayout, while count 1 hides the overlay
            // and enables buying.
            zeroStockView.setVisibility(goods.count < 1 ? View.VISIBLE : View.GONE);
            buyLayout.setEnabled(goods.count >= 1);

            // The picture is requested at full screen width by the precomputed three-fifths
            // height, center-cropped.
            ImageUtils.displayScaled(context, ivPic, goods.picture, AppContext.screenWidth, AppContext.threeFifthsScreenWidth, ImageUtils.ScaleTyle.CENTER_CROP);
            // Because holders are recycled, each bind sets the listeners anew so they capture this
            // row's position and bean.
            RxViewUtils.setThrottledClickListener(buyLayout, new Action0() {
                @Override
                public void call() {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(buyLayout, position, goods);
                    }
                }
            });
            RxViewUtils.setThrottledClickListener(itemLayout, new Action0() {
                @Override
                public void call() {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(itemLayout, position, goods);
                    }
                }
            });
            exposureTracker.bindSpringScale(itemLayout);
        }
    }
}
