package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CartBean;

import java.util.List;

/**
 * CartContract
 */
public class CartContract {

    /**
     * CartActionListener
     */
    public interface CartActionListener {

        /**
         * 改变某一项的选中状态
         *
         * @param cart       cart
         * @param isSelected isSelected
         */
        void setChecked(CartBean cart, boolean isSelected);

        /**
         * 设置全部选中状态
         *
         * @param isSelected isSelected
         */
        void setAllChecked(boolean isSelected);

        /**
         * isAllChecked
         *
         * @return true if all available items are checked
         */
        boolean isAllChecked();

        /**
         * 减少某一项的购买数量
         *
         * @param cart cart
         */
        void decrease(CartBean cart);

        /**
         * 增加某一项的购买数量
         *
         * @param cart cart
         */
        void increase(CartBean cart);

        /**
         * 移除项
         *
         * @param cart cart
         */
        void remove(CartBean cart);

        /**
         * 下单
         *
         * @param context context
         */
        void checkout(Context context);
    }

    /**
     * CartView
     */
    public interface CartView extends ListView2<CartBean> {

        /**
         * 显示移除中
         */
        void showRemoveLoading();

        /**
         * 显示某一项改变
         *
         * @param index index
         */
        void showItemChanged(int index);

        /**
         * 显示全部改变
         */
        void showAllCheckedChanged();

        /**
         * 显示数量改变
         *
         * @param index index
         */
        void showCountChanged(int index);

        /**
         * 显示提交中
         */
        void showSubmitProgress();

        /**
         * 显示已移除
         *
         * @param index index
         */
        void showRemoved(int index);

        /**
         * 显示修改购买数量错误
         *
         * @param e e
         */
        void showCountError(Throwable e);

        /**
         * 显示移除错误
         *
         * @param e e
         */
        void showRemoveError(Throwable e);

        /**
         * 显示下单错误信息
         *
         * @param e e
         */
        void showError(Throwable e);

        /**
         * 显示下单
         *
         * @param checked checked
         */
        void showCheckout(List<CartBean> checked);
    }
}
