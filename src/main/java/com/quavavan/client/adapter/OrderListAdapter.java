/*
 * Lists orders with their number, state text, item count, total price, creation time,
 * status-dependent action buttons and ordered goods, and forwards every tap to the listener given
 * at construction. onCreateViewHolder inflates layout_order_item into a Holder, and
 * onBindViewHolder runs the base binding and then Holder.bindData for that position of the
 * inherited items list. bindData first hides all actions and shows the ones the status selects. It
 * then fills either the single-goods or the multi-goods area, and finally sets the click
 * listeners. Each step resets what a recycled holder's previous order left behind.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.ChildOrderBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.constant.OrderStateUtil;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;

import rx.functions.Action0;

import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends ListAdapter<OrderBean> {


    public OrderListAdapter(Context ctx, List<OrderBean> items, BaseAdapter.ItemClickListener listener) {
        super(ctx, items, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context)
                .inflate(R.layout.layout_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((Holder) holder).bindData(position);
    }

    // =====================  view holder =====================
    class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvOrderNumb)
        TextView tvOrderNumb;

        @Bind(R.id.tvOrderState)
        TextView tvOrderState;

        @Bind(R.id.tvTotalCount)
        TextView tvTotalCount;

        @Bind(R.id.tvTotalAmount)
        TextView tvTotalAmount;

        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;

        @Bind(R.id.btnBuyAgain)
        TextView btnBuyAgain;

        @Bind(R.id.btnPay)
        TextView btnPay;

        @Bind(R.id.btnComment)
        TextView btnComment;

        @Bind(R.id.btnService)
        View btnService;

        @Bind(R.id.ivOrderTag)
        View ivOrderTag;

        @Bind(R.id.container)
        LinearLayout container;

        @Bind(R.id.singleGoodLayout)
        FrameLayout singleGoodLayout;

        @Bind(R.id.multiGoodLayout)
        HorizontalScrollView multiGoodLayout;

        @Bind(R.id.itemLayout)
        View itemLayout;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final OrderBean bean = items.get(position);
            tvOrderNumb.setText(bean.ordernumber);
            // Locale.CHINA fixes the decimal separator as a point whatever the device locale, and
            // %.2f rounds to two places, so a totalprice of 12.5 shows as ￥12.50.
            tvTotalAmount.setText(String.format(Locale.CHINA, "￥%.2f", bean.totalprice));
            // Appending "" hands setText a String, so a numeric count is shown as digits rather
            // than read as a string resource id by setText(int).
            tvTotalCount.setText(bean.getTotalCount() + "");
            tvCreateTime.setText(bean.createdate);

            // Hiding every action first matters because a recycled holder may still show another
            // order's buttons. An orderstatus that the switch does not list then leaves them all
            // hidden.
            hideActionButtons();
            tvOrderState.setText(OrderStateUtil.getOrderStateText(context, bean.orderstatus));
    
            // Status 0 shows only btnPay, while -2, 1 and 2 show btnService. 3 and 4 show
            // ivOrderTag plus btnService, and -1 shows btnBuyAgain. btnComment stays hidden in
            // every case.
            switch (bean.orderstatus) {
                case 0:
                    btnPay.setVisibility(View.VISIBLE);
                    break;

                case -2:
                case 1:
                case 2:
                    btnService.setVisibility(View.VISIBLE);
                    break;

                case 3:
                case 4:
                    ivOrderTag.setVisibility(View.VISIBLE);
                    btnService.setVisibility(View.VISIBLE);
                    break;

                case -1:
                    btnBuyAgain.setVisibility(View.VISIBLE);
                    break;
            }

            // Exactly one goods entry uses the single layout. Any other size, including an empty
            // commoditygroup, goes to the multi layout, which for zero entries is shown with
            // nothing in it.
            if (bean.commoditygroup.size() == 1) {
                bindSingleGood(position, bean);
            } else {
                bindMultiGoods(position, bean);
            }

            // Listeners are set on all four views whether they are visible or not. Each callback
            // passes the tapped view, so the listener can tell pay, buy-again, service and row
            // taps apart by which view arrives.
            bindClickListeners(new View[]{btnPay, btnBuyAgain, btnService, itemLayout}, position, bean);
        }

        private void bindSingleGood(final int position, final OrderBean bean) {
            // Clearing singleGoodLayout first keeps a rebind from stacking a second goods view on
            // top of the one a previous order added.
            singleGoodLayout.removeAllViews();
            multiGoodLayout.setVisibility(View.GONE);
            singleGoodLayout.setVisibility(View.VISIBLE);
            final ChildOrderBean bean1 = bean.commoditygroup.get(0);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_order_single_goods_item, singleGoodLayout, false);

            final ImageView image = (ImageView) ButterKnife.findById(view, R.id.ivPic);
            TextView nameView = (TextView) ButterKnife.findById(view, R.id.tvName);

            ImageUtils.displayScaled(context, image, bean1.commoditypicture, AppContext.thumbSize,
                    AppContext.thumbSize, ImageUtils.ScaleTyle.CENTER_CROP);
            nameView.setText(bean1.commodityname);
            singleGoodLayout.addView(view);

            // Tapping the picture reports the image view with the whole order, not the single
            // goods entry.
            RxViewUtils.setThrottledClickListener(image, new Action0() {
                @Override
                public void call() {
                    itemClickListener.onItemClick(image, position, bean);
                }
            });
        }

        private void bindMultiGoods(final int position, final OrderBean bean) {
            container.removeAllViews();
            multiGoodLayout.setVisibility(View.VISIBLE);
            singleGoodLayout.setVisibility(View.GONE);

            // container is emptied above, so it holds only this order's goods. One view per goods
            // entry is appended in list order, each with its own picture click listener that
            // carries the whole order bean.
            for (ChildOrderBean bean1 : bean.commoditygroup) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_order_multi_goods_item, container, false);

                final ImageView image = (ImageView) ButterKnife.findById(view, R.id.ivPic);
                ImageUtils.displayScaled(context, image, bean1.commoditypicture, AppContext.thumbSize,
                        AppContext.thumbSize, ImageUtils.ScaleTyle.CENTER_CROP);
                ImageUtils.displayScaled(context, image, bean1.commoditypicture, AppContext.thumbSize,
                        AppContext.thumbSize, ImageUtils.ScaleTyle.CENTER_CROP);

                container.addView(view);

                RxViewUtils.setThrottledClickListener(image, new Action0() {
                    @Override
                    public void call() {
                        itemClickListener.onItemClick(image, position, bean);
                    }
                });
            }
        }

        /**
         * Wraps each view's click in a callback that reports that same view with the row's
         * position and order. The loop variable is final, so each anonymous callback captures its
         * own view.
         */
        private void bindClickListeners(View[] views, final int position, final OrderBean bean) {
            for (final View view : views) {
                RxViewUtils.setThrottledClickListener(view, new Action0() {
                    @Override
                    public void call() {
                        itemClickListener.onItemClick(view, position, bean);
                    }
                });
            }
        }

        /**
         * Resets every action control, including btnComment and ivOrderTag, to GONE so that
         * bindData can show only the ones the current status selects.
         */
        private void hideActionButtons() {
            btnComment.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnBuyAgain.setVisibility(View.GONE);
            btnService.setVisibility(View.GONE);
            ivOrderTag.setVisibility(View.GONE);
        }
    }
}
