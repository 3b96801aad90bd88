package com.quavavan.client.mvp;

import com.quavavan.client.bean.BankCardBean;

/**
 * BankCardContract2
 */
public class BankCardContract2 {

    public interface BankCardItemListener {

        /**
         * 删除银行卡
         *
         * @param bankCard bankCard
         */
        void onBankCardDelete(BankCardBean bankCard);

    }

    /**
     * onRemoved gets the card's position from before it was removed. It is -1 if the card was not
     * in the list.
     */
    public interface BankCardView extends ListView2<BankCardBean> {
        /**
         * 显示删除中
         */
        void showDeleting();

        /**
         * 显示删除成功
         *
         * @param index index
         */
        void onRemoved(int index);

        /**
         * 显示错误信息
         *
         * @param e e
         */
        void showError(Throwable e);
    }
}
