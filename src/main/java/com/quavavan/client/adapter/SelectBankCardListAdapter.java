/*
 * Lists bank cards to choose from, followed by one extra row for adding a card. getItemCount adds
 * that row, and getItemViewType marks it as type 2 and the cards as type 1. onCreateViewHolder and
 * onBindViewHolder switch on that type. Card rows show a masked card name and a check mark, the
 * add-card row carries no data, and both send clicks to itemClickListener.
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
import com.quavavan.client.bean.BankCardBean;
import com.dalretec.android.utils.RxViewUtils;

import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

/**
 * 选择银行卡页面的adapter
 */
public class SelectBankCardListAdapter extends ListAdapter<BankCardBean> {


    @Override
    public int getItemCount() {
        // With 2 cards the count is 3 and position 2 is the add-card row; with no cards, position
        // 0 is the add-card row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // items.size() is always the last position, because getItemCount adds exactly one row
        // after the cards.
        return position == items.size() ? 2 : 1;
    }

    public SelectBankCardListAdapter(Context context, List<BankCardBean> items, BaseAdapter.ItemClickListener<BankCardBean> itemClickListener) {
        super(context, items, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1
                ? new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_select_bankcard_item, parent, false))
                : new AddCardHolder(LayoutInflater.from(context).inflate(R.layout.layout_select_bankcard_add_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (getItemViewType(position) == 1) ((ValueHolder) holder).bindData(position);
        else ((AddCardHolder) holder).bindData(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvBankCardName)
        TextView tvBankCard;
        @Bind(R.id.ivSelect)
        ImageView ivSelect;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            final BankCardBean item = items.get(position);

            tvBankCard.setText(formatCardName(item));
            // Both branches set the visibility, so a recycled row never keeps the previous card's
            // check state.
            if (item.isChecked) ivSelect.setVisibility(View.VISIBLE);
            else ivSelect.setVisibility(View.GONE);

            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    // The listener is replaced on every bind and receives the row view, its
                    // position and the card.
                    itemClickListener.onItemClick(itemView, position, item);
                }
            });
        }
    }

    /**
     * Shows the bank name with the first and last four characters of cardno. For example,
     * 1234567890123456 becomes bankname(1234****3456). cardno needs at least four characters, or
     * substring throws StringIndexOutOfBoundsException.
     */
    private String formatCardName(BankCardBean bankCardBean) {
        return String.format(Locale.CHINA, "%s(%s****%s)", bankCardBean.bankname,
                bankCardBean.cardno.substring(0, 4), bankCardBean.cardno.substring(bankCardBean.cardno.length() - 4));
    }

    class AddCardHolder extends RecyclerView.ViewHolder {

        public AddCardHolder(View itemView) {
            super(itemView);
        }

        public void bindData(final int position) {
            RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    // Reports position items.size() with a null item, which separates the add
                    // action from any card click.
                    itemClickListener.onItemClick(itemView, position, null);
                }
            });
        }
    }
}
