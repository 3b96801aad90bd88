/*
 * Declares CartView, the cart screen callbacks, and CartPresenterView, the cart operations that
 * CartPresenter implements. The view hears of list changes by position, of errors, and of order
 * outcomes such as a missing selection, goods that cannot be sent elsewhere, or a submitted order.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.SubmitOrderBean;

public class CartContracts {
    public interface CartView {
       void showLoading();
        void notifyCountChanged(int position);
      void notifyAllChanged();
        void notifyItemChanged(int position);
        void notifyItemRemoved(int position);
        void showError(Throwable e);
        void showNoSelection();
        void showElsewhereGoods(GoodsBean bean);
        void showOrderSubmitted(SubmitOrderBean order);
        void showGoodsAdded(GoodsBean bean);
    }
    /**
     * Implemented by CartPresenter; counts, selection and totals act on the GoodsBean items that
     * the presenter holds.
     */
    public interface CartPresenterView{
        void submitOrder(String orderNote,int order_method);
        void decreaseCount(GoodsBean bean);
        void increaseCount(GoodsBean bean);
        void removeGoods(GoodsBean bean);
        void selectGoods(GoodsBean bean,boolean isChecked);
        void selectAll(boolean isChecked);
        boolean isAllChecked();
        float getTotalPrice();
        }

}
