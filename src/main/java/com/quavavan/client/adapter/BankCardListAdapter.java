/*
 * Type 1 rows show saved cards with a masked number, bank name, card type and bank icon, and type
 * 2 is the add row. onCreateViewHolder picks the holder from the type that getItemViewType gives,
 * and onBindViewHolder checks that type again to call the matching bindData. formatCardNumber
 * masks the number, and the icon is chosen by matching the bank name.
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

import rx.functions.Action0;

/**
 * Card rows followed by one trailing add row. Card long presses go to itemActionListener and the add row
 * goes to itemClickListener.
 */
public class BankCardListAdapter extends ListAdapter<BankCardBean> {

    public BankCardListAdapter(Context context, List<BankCardBean> items, ItemClickListener<BankCardBean> itemClickListener, ItemActionListener<BankCardBean> itemActionListener) {
        super(context, items, itemClickListener);
        // ListAdapter's constructor takes only the click listener, so the action listener is
        // stored in the inherited field here.
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getItemCount() {
        // One slot more than the base count holds the add row.
        return (super.getItemCount() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position items.size() is the add row: with three cards, positions 0 to 2 are type 1 and
        // position 3 is type 2.
        return position == items.size() ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the add row layout.
        return viewType == 1 ? new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_bankcard_item, parent, false)) :
                new OtherHolder(LayoutInflater.from(context).inflate(R.layout.layout_add_bankcard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The type is worked out again from the position, so the cast matches the holder created
        // for that type.
        if (getItemViewType(position) == 1) {
            ((ValueHolder) holder).bindData(position);
        } else {
            ((OtherHolder) holder).bindData(position);
        }
    }


    class OtherHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.divide)
        View divide;
        @Bind(R.id.addView)
        View addView;

        public OtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            // The divider shows only when at least one card comes before the add row; with no
            // cards it is GONE.
            if (items != null && items.size() >= 1) {
                divide.setVisibility(View.VISIBLE);
            } else {
                divide.setVisibility(View.GONE);
            }

            RxViewUtils.setThrottledClickListener(addView, new Action0() {
                @Override
                public void call() {
                    // Passes null as the item. itemClickListener is called without a null check,
                    // so it must be set.
                    itemClickListener.onItemClick(itemView, position, null);
                }
            });
        }
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvBankCardNumber)
        TextView tvBankCardNumber;
        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvBankCardName)
        TextView tvBankCardName;
        @Bind(R.id.tvBankType)
        TextView tvBankType;


        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {

            final BankCardBean card = items.get(position);

            tvBankCardNumber.setText(formatCardNumber(card));

            tvBankCardName.setText(card.bankname);
            tvBankType.setText(card.cardtype);

            // The substrings are tested in order and the first match picks the icon; a name
            // matching none gets ic_bank_others. bankname must be non-null, or contains throws.
            if (card.bankname.contains("招商")) {
                ivPic.setImageResource(R.drawable.ic_bank_zhaohang);
            } else if (card.bankname.contains("中国银行")) {
                ivPic.setImageResource(R.drawable.ic_bank_china);
            } else if (card.bankname.contains("中信")) {
                ivPic.setImageResource(R.drawable.ic_bank_zhongxin);
            } else if (card.bankname.contains("交通")) {
                ivPic.setImageResource(R.drawable.ic_bank_jiaotong);
            } else if (card.bankname.contains("光大")) {
                ivPic.setImageResource(R.drawable.ic_bank_guangda);
            } else if (card.bankname.contains("农业")) {
                ivPic.setImageResource(R.drawable.ic_bank_nongye);
            } else if (card.bankname.contains("华夏")) {
                ivPic.setImageResource(R.drawable.ic_bank_huaxia);
            } else if (card.bankname.contains("工商")) {
                ivPic.setImageResource(R.drawable.ic_bank_gongshang);
            } else if (card.bankname.contains("广发")) {
                ivPic.setImageResource(R.drawable.ic_bank_guangfa);
            } else if (card.bankname.contains("建设")) {
                ivPic.setImageResource(R.drawable.ic_bank_jianshe);
            } else if (card.bankname.contains("民生")) {
                ivPic.setImageResource(R.drawable.ic_bank_mingsheng);
            } else if (card.bankname.contains("浦发")) {
                ivPic.setImageResource(R.drawable.ic_bank_pufa);
            } else {
                ivPic.setImageResource(R.drawable.ic_bank_others);
            }

            // A long press reports this bind's position and card to itemActionListener, which must
            // be non-null.
            RxViewUtils.setLongClickListener(itemView, new Action0() {
                @Override
                public void call() {
                    itemActionListener.onItemAction(itemView, position, card);
                }
            });
        }
    }

    /**
     * Keeps the last four characters and turns each earlier character into "* ", adding two more
     * spaces after every fourth one. A 16-character number gives twelve stars in three groups, "*
     * * * *   * * * *   * * * *   ", followed by the last four. A four-character number comes back
     * unchanged. A cardno shorter than four makes substring throw StringIndexOutOfBoundsException.
     */
    private String formatCardNumber(BankCardBean card) {
        String lastFourNumber = card.cardno.substring(card.cardno.length() - 4);
        String firstFourNumber = "";
        for (int i = 0; i < (card.cardno.length() - 4); i++) {
            firstFourNumber += "* ";
            // i counts from zero, so (i + 1) % 4 == 0 is true after the 4th, 8th and 12th star.
            if (i != 0 && (i + 1) % 4 == 0) {
                firstFourNumber += "  ";
            }
        }
        return firstFourNumber + lastFourNumber;
    }
}
