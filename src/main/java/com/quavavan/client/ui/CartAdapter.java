/*
 * Renders cart entries as RecyclerView rows and sends taps on row controls to the item click
 * listener. Each time the list is supplied, through the constructor or setItems, sanitizeItems
 * first corrects checked state and quantity against the commodity's status and stock. bindData
 * then draws each row, choosing an off-sale, out-of-stock or normal look, and enables the quantity
 * stepper within its bounds. Row state lives in the CartBean objects themselves, so changes made
 * here, such as clamping a count, are seen by everything that shares the list.
 */
package com.quavavan.client.ui;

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
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.CartBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action0;

/**
 * Shopping Cart Adapter
 */
public class CartAdapter extends ListAdapter<CartBean> {

    public CartAdapter(Context context, List<CartBean> items, BaseAdapter.ItemClickListener itemClickListener) {
        super(context, items, itemClickListener);
        sanitizeItems();
    }

    /**
     * Only assigns and sanitizes the list; no change notification is sent here.
     */
    @Override
    public void setItems(List<CartBean> items) {
        this.items = items;
        sanitizeItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartHolder(LayoutInflater.from(context).inflate(R.layout.layout_shoppingcart_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((CartHolder) holder).bindData(position);
    }

    /**
     * Off-sale (status 0) or out-of-stock entries are unchecked. A quantity above stock is cut to
     * the stock, or to 1 when stock is 0: a count of 5 with stock 3 becomes 3, and a count of 2
     * with stock 0 becomes 1. The list must not be null, since the loop iterates it directly.
     */
    private void sanitizeItems() {

        for (CartBean item : items) {
            if (item.commodity.status == 0 || item.commodity.count == 0) {
                item.isChecked = false;
            }
            if (item.count > item.commodity.count) {

                if (item.commodity.count == 0) {
                    item.count = 1;
                } else {
                    item.count = item.commodity.count;
                }

            }
        }

    }

    class CartHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivSelect)
        ImageView ivSelect;
        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.tvSpec)
        TextView tvSpec;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.ivReduce)
        ImageView ivReduce;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.ivIncrease)
        ImageView ivIncrease;
        @Bind(R.id.zeroStockView)
        View zeroStockView;
        @Bind(R.id.offsaleView)
        View offsaleView;
        @Bind(R.id.ivAreaTag)
        View ivAreaTag;

        public CartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {

            CartBean item = items.get(position);

            tvName.setText(item.commodity.name);
            tvCount.setText(item.count + "");

            tvPrice.setText(StringUtils.formatPrice(isVip ? item.commodity.vipprice : item.commodity.price));
            tvSpec.setText(item.commodity.spec);

            ivSelect.setSelected(item.isChecked);
            ivAreaTag.setVisibility(item.commodity.iselsewhere ? View.GONE : View.VISIBLE);

            // Off-sale takes precedence over zero stock: an item with status 0 shows offsaleView
            // even if it also has no stock.
            if (item.commodity.status == 0) {
                showUnavailableState();

                offsaleView.setVisibility(View.VISIBLE);
                zeroStockView.setVisibility(View.GONE);
            } else if (item.commodity.count < 1) {
                //0库存
                showUnavailableState();

                zeroStockView.setVisibility(View.VISIBLE);
                offsaleView.setVisibility(View.GONE);
            } else {
                showNormalState();
            }
            // These checks run after the state methods, so they set the final enabled state of the
            // stepper buttons. A count of 1 with stock 3 disables reduce and enables increase; a
            // count of 3 with stock 3 disables increase. A count below 1 is also written back to
            // the item as 1.
            if (item.count <= 1) {
                item.count = 1;
                ivReduce.setEnabled(false);
            } else {
                ivReduce.setEnabled(true);
            }

            if (item.count >= item.commodity.count) {
                ivIncrease.setEnabled(false);
            } else {
                ivIncrease.setEnabled(true);
            }

            ImageUtils.displayScaled(context, ivPic, item.commodity.picture, AppContext.size75dp, AppContext.size75dp,
                    ImageUtils.ScaleTyle.CENTER_CROP);

            setClickListeners(new View[]{ivIncrease, ivSelect, ivReduce, ivDelete, ivPic, tvName, tvPrice}, position, item);
        }


        /**
         * A throttled listener is registered for each view on every bind, capturing the row's
         * position and item at that moment. Taps are dropped while itemClickListener is null.
         */
        private void setClickListeners(View[] views, final int position, final CartBean item) {
            for (final View view : Arrays.asList(views)) {
                RxViewUtils.setThrottledClickListener(view,new Action0() {
                    @Override
                    public void call() {
                        if(itemClickListener != null){
                            itemClickListener.onItemClick(view, position, item);
                        }
                    }
                });
            }
        }

        /**
         * Resets the visibility and enabled flags that a recycled holder may still carry from an
         * unavailable row.
         */
        private void showNormalState() {
            ivSelect.setVisibility(View.VISIBLE);
            zeroStockView.setVisibility(View.GONE);
            offsaleView.setVisibility(View.GONE);

            ivSelect.setEnabled(true);
            ivIncrease.setEnabled(true);
            ivReduce.setEnabled(true);
        }

        private void showUnavailableState() {
            // INVISIBLE rather than GONE keeps the checkbox's space in the row layout.
            ivSelect.setVisibility(View.INVISIBLE);
            ivSelect.setEnabled(false);
            ivIncrease.setEnabled(false);
            ivReduce.setEnabled(false);
        }
    }

}
