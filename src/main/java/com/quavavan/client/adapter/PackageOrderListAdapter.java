/*
 * Shows package orders as RecyclerView rows: order number, total, creation time, a status text
 * with matching action buttons, and one picture per child order. onBindViewHolder lets the
 * ListAdapter base run first, then Holder.bindData reads the order at that position, resets and
 * fills the views and attaches click handlers. Every click, on an action button or on a goods
 * picture, goes to the shared itemClickListener with the clicked view, the row position and the
 * order. The listener therefore tells the actions apart by the view it receives.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.ChildOrderBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;

import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

/**
 * 订单列表的adapter
 */
public class PackageOrderListAdapter extends ListAdapter<PackageOrderBean> {

    public PackageOrderListAdapter(Context context, List<PackageOrderBean> items, BaseAdapter.ItemClickListener itemClickListener) {
        super(context, items, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_package_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((Holder) holder).bindData(position);
    }

    /**
     * The generated ViewBinder fills these fields when the constructor calls ButterKnife.bind. The
     * holder is reused for other rows, so bindData must reset everything it changes.
     */
    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvOrderNumb)
        TextView tvOrderNumb;
        @Bind(R.id.tvOrderState)
        TextView tvOrderState;
        @Bind(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @Bind(R.id.btnBuyAgain)
        TextView btnBuyAgain;
        @Bind(R.id.btnPay)
        TextView btnPay;
        @Bind(R.id.btnService)
        View btnService;
        @Bind(R.id.ivOrderTag)
        View ivOrderTag;
        @Bind(R.id.goodsContainer)
        LinearLayout goodsContainer;
        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;
        @Bind(R.id.itemLayout)
        View itemLayout;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            PackageOrderBean item = items.get(position);

            tvOrderNumb.setText(item.ordernumber);
            // Two decimals after a yuan sign; for example, totalprice 12.5 gives ￥12.50.
            tvTotalAmount.setText(String.format(Locale.CHINA, "￥%.2f", item.totalprice));
            tvCreateTime.setText(item.createdate);

            // Hiding all actions and blanking the status first clears what a recycled holder
            // showed for its previous order, because each case below only turns views on.
            hideActionViews();
            tvOrderState.setText("");
            // Status 0 shows pay, status 1 shows service, and status 3 shows the tag and
            // buy-again. Any other value, such as 2, leaves all actions hidden and the status text
            // empty.
            switch (item.orderstatus) {
                case 0: {
                    btnPay.setVisibility(View.VISIBLE);
                    tvOrderState.setText("待付款");
                }
                break;

                case 1: {
                    btnService.setVisibility(View.VISIBLE);
                    tvOrderState.setText("进行中");
                }
                break;

                case 3: {
                    ivOrderTag.setVisibility(View.VISIBLE);
                    btnBuyAgain.setVisibility(View.VISIBLE);
                    tvOrderState.setText("已完成");
                }
                break;
            }

            bindGoods(position, item);
            // Listeners go on all three buttons even when they are hidden; only the visible ones
            // can be tapped.
            bindActions(new View[]{btnPay, btnBuyAgain, btnService}, position, item);
        }

        private void bindGoods(final int position, final PackageOrderBean item) {
            // Clearing first stops goods views from piling up when a recycled holder is bound
            // again.
            goodsContainer.removeAllViews();
            // One inflated goods view is added per ChildOrderBean, in list order, with each
            // picture requested at AppContext.size75dp on both sides.
            for (ChildOrderBean childOrderBean : item.commoditygroup) {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_order_multi_goods_item, goodsContainer, false);
                final ImageView ivPic = ButterKnife.findById(v, R.id.ivPic);
                ImageUtils.displayScaled(context, ivPic, childOrderBean.commoditypicture, AppContext.size75dp, AppContext.size75dp, ImageUtils.ScaleTyle.CENTER_CROP);
                ImageUtils.displayScaled(context, ivPic, childOrderBean.commoditypicture, AppContext.size75dp, AppContext.size75dp, ImageUtils.ScaleTyle.CENTER_CROP);
                goodsContainer.addView(v);
                // A picture click reports the ImageView, the order's row position and the whole
                // order, not the child order.
                RxViewUtils.setThrottledClickListener(ivPic, new Action0() {
                    @Override
                    public void call() {
                        itemClickListener.onItemClick(ivPic, position, item);
                    }
                });
            }
        }

        private void bindActions(View[] views, final int position, final PackageOrderBean item) {
            for (final View v : views) {
                RxViewUtils.setThrottledClickListener(v, new Action0() {
                    @Override
                    public void call() {
                        // v is the button that was tapped, so the listener can tell pay, buy-again
                        // and service apart.
                        PackageOrderListAdapter.this.itemClickListener.onItemClick(v, position, item);
                    }
                });
            }
        }

        private void hideActionViews() {
            btnPay.setVisibility(View.GONE);
            btnBuyAgain.setVisibility(View.GONE);
            btnService.setVisibility(View.GONE);
            ivOrderTag.setVisibility(View.GONE);
        }
    }
}
