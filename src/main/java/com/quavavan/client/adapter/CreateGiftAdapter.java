/*
 * Shows the goods chosen for a gift as editable rows, followed by one trailing add row.
 * getItemCount reports one more than the list, and getItemViewType marks positions past the list's
 * end as the add row; creation and binding then pick ValueHolder or OtherHolder from that type.
 * Goods rows send taps on their select, reduce, increase and delete controls to the shared
 * listener, while the add row sends its tap with a null bean.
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
import com.dalretec.android.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action0;

public class CreateGiftAdapter extends ListAdapter<GoodsBean> {

    public CreateGiftAdapter(Context context, List<GoodsBean> items, BaseAdapter.ItemClickListener<GoodsBean> itemClickListener) {
        super(context, items, itemClickListener);
    }


    @Override
    public int getItemCount() {
        // The extra row is the add row, so even an empty list shows one row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0–2 are goods (type 1) and position 3 is the add row (type 2).
        if (position >= items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_create_gift_goods_item, parent, false)) : new OtherHolder(LayoutInflater.from(context).inflate(R.layout.layout_create_gift_goods_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 1) {
            ValueHolder vh = (ValueHolder) holder;
            vh.bindGoods(position);
        } else {
            OtherHolder oh = (OtherHolder) holder;
            oh.bindAddButton(position);
        }
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvPrice)
        TextView tvPrice;

        @Bind(R.id.ivPic)
        ImageView ivPic;

        @Bind(R.id.tvGoodsName)
        TextView tvProductName;

        @Bind(R.id.tvCount)
        TextView tvCount;

        @Bind(R.id.ivAreaTag)
        ImageView ivAreaTag;

        @Bind(R.id.ivSelect)
        ImageView ivSelect;

        @Bind(R.id.ivReduce)
        ImageView ivReduce;

        @Bind(R.id.ivIncrease)
        ImageView ivIncrease;

        @Bind(R.id.ivDelete)
        ImageView ivDelete;

        @Bind(R.id.itemLayout)
        View itemLayout;

        public ValueHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bindGoods(final int position) {
            final GoodsBean bean = items.get(position);
            tvProductName.setText(bean.name);
            // The price shown depends on the adapter's isVip flag rather than on the bean.
            tvPrice.setText(StringUtils.formatPrice(((isVip) ? bean.vipprice : bean.price)));
            // Concatenating with an empty string makes the argument a String, so setText treats it
            // as text and not as a resource id.
            tvCount.setText(bean.buy_count + "");
            ivSelect.setSelected(bean.isChecked);
            if (!bean.iselsewhere) {
                ivAreaTag.setVisibility(View.VISIBLE);
            } else {
                ivAreaTag.setVisibility(View.GONE);
            }

            ImageUtils.displayScaled(context, ivPic, bean.picture, AppContext.size75dp, AppContext.size75dp, ImageUtils.ScaleTyle.CENTER_CROP);
            // The item layout itself gets no listener here. Only these four controls report
            // clicks, and the listener tells them apart by the view it receives.
            setClickListeners(new View[]{ivSelect, ivReduce, ivIncrease, ivDelete}, position, bean);
        }

        /**
         * Each view gets its own throttled listener that reports that same view, so one callback
         * can dispatch on which control was tapped.
         */
        private void setClickListeners(final View[] arr, final int position, final GoodsBean bean) {
            List<View> views = Arrays.asList(arr);
            for (final View view : views) {
                RxViewUtils.setThrottledClickListener(view, new Action0() {
                    @Override
                    public void call() {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, bean);
                        }
                    }
                });
            }
        }
    }

    class OtherHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.addView)
        View addView;

        public OtherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bindAddButton(final int position) {
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    // The bean is null for the add row, so the listener must accept a null item.
                    // The view passed is addView even though the listener sits on the whole row.
                    itemClickListener.onItemClick(addView, position, null);
                }
            });
        }
    }

}
