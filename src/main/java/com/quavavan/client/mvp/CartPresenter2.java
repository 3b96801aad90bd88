/*
 * Runs the shopping-cart screen on top of the paged-list base. request() loads the cart, and
 * checkbox, quantity and removal actions then edit the shared items list in place. Quantity and
 * removal calls go to dataManager first and change the local CartBean only after a successful
 * response; they then refresh the global AppContext.cartBadgeCount and tell the view which
 * position changed. Select-all and isAllChecked skip items whose commodity.count is below 1.
 * checkout requires at least one checked line and no more than pageSize2 checked lines before it
 * hands the checked items to the view.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.net.ResponseFunc;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action0;

/**
 * CartPresenter2
 */
public class CartPresenter2 extends PagedListPresenter<CartContract.CartView, CartBean> implements
        CartContract.CartActionListener {

    /**
     * Maximum number of checked cart lines allowed at checkout, fixed at 10; the same value is
     * formatted into the limit message.
     */
    private final int pageSize2;

    public CartPresenter2(Context context, CartContract.CartView view) {
        super(context, view);
        pageSize2 = 10;
    }

    @Override
    public Observable<Response<List<CartBean>>> request() {
        return dataManager.getCart(null);
    }

    /**
     * Returns the same list object the presenter changes, so callers see every in-place update.
     */
    @Override
    public List<CartBean> getItems() {
        return items;
    }

    @Override
    public boolean isAllChecked() {
        // Items with commodity.count below 1 are ignored, so an empty cart, or one where every
        // item has a commodity count below 1, reports true.
        for (CartBean item : items) {
            if (item.commodity.count < 1) {
                continue;
            }
            if (!item.isChecked) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setChecked(CartBean cart, boolean isChecked) {
        cart.isChecked = isChecked;
        // indexOf compares with equals; a cart not in items gives -1, which is passed to the view
        // as is.
        int index = items.indexOf(cart);
        view.showItemChanged(index);
    }

    @Override
    public void setAllChecked(boolean isChecked) {
        for (CartBean item : items) {
            //禁用的不能选中
            if (item.commodity.count < 1) {
                continue;
            }
            item.isChecked = isChecked;
        }
        view.showAllCheckedChanged();
    }

    @Override
    public void increase(final CartBean cart) {
        // An increase is requested only while the cart quantity is below the commodity's count; at
        // that limit nothing happens and the view is not notified.
        if (cart.count < cart.commodity.count) {
            dataManager.updateCartItem(cart.commodity.commodityid, cart.id, 1, 1)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showSubmitProgress();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Response>() {

                        @Override
                        public void onNext(Response response) {
                            super.onNext(response);
                            // The local count rises only after success, so a failed request leaves
                            // the shown quantity unchanged.
                            cart.count++;
                            AppContext.cartBadgeCount = AppContext.getCartCount();

                            int index = items.indexOf(cart);
                            view.showCountChanged(index);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showCountError(e);
                        }

                    });
        }
    }

    @Override
    public void decrease(final CartBean cart) {
        dataManager.updateCartItem(cart.commodity.commodityid, cart.id, 1, 2)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showSubmitProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // Decrements only after the server accepts the change; the badge count is
                        // then recomputed from AppContext.getCartCount.
                        cart.count--;
                        AppContext.cartBadgeCount = AppContext.getCartCount();
                        int index = items.indexOf(cart);
                        view.showCountChanged(index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showCountError(e);
                    }

                });
    }

    @Override
    public void remove(final CartBean cart) {
        // Unlike the quantity calls, this response goes through ResponseFunc before onNext.
        dataManager.removeCartItem(cart.id)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showRemoveLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(new BaseSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // The position is captured before removal so that the view is told the row
                        // the item occupied.
                        int index = items.indexOf(cart);
                        items.remove(cart);
                        AppContext.cartBadgeCount = AppContext.getCartCount();
                        view.showRemoved(index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showRemoveError(e);
                    }
                });
    }


    @Override
    public void checkout(Context context) {
        // Only the first failed check is reported: "nothing checked" takes priority over "too many
        // checked".
        ParamsException exception = null;
        if (!hasCheckedItem()) {
            exception = new ParamsException(context.getString(R.string.please_select_buy_good));
        } else if (exceedsMaxCount()) {
            // Locale.CHINA fixes how the limit of 10 is formatted into the tips_cart_max_buy_count
            // text.
            exception = new ParamsException(String.format(Locale.CHINA, context
                    .getString(R.string.tips_cart_max_buy_count), pageSize2));
        }
        if (exception != null) {
            view.showError(exception);
        } else {
            view.showCheckout(getCheckedItems());
        }
    }

    /**
     * 获取选中的子项
     *
     * @return List<CartBean>
     */
    private List<CartBean> getCheckedItems() {
        List<CartBean> checked = new ArrayList<>();
        for (CartBean item : items) {
            if (item.isChecked) {
                checked.add(item);
            }
        }
        return checked;
    }

    /**
     * hasCheckedItem
     *
     * @return true if checked
     */
    private boolean hasCheckedItem() {
        for (CartBean item : items) {
            if (item.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断选中的购物车商品是否超过最大允许购买数量
     *
     * @return boolean 已超过为true，否则false
     */
    private boolean exceedsMaxCount() {
        // Counts checked lines, not quantities: 11 checked lines exceed the limit of 10 even when
        // each has count 1.
        return getCheckedItems().size() > pageSize2;
    }

    /**
     * Adds getVipAmount or getAmount for each checked item, depending on isVip(); unchecked items
     * add 0.
     */
    public float getTotalAmount() {
        float total = 0f;
        for (CartBean item : items) {
            float amount = 0f;
            if (item.isChecked) {
                if (isVip()) {
                    amount = item.getVipAmount();
                } else {
                    amount = item.getAmount();
                }
            }
            total += amount;
        }
        return total;
    }

    /**
     * Adds quantities of checked items only; getAllCount below does the same over every item.
     */
    public int getTotalCount() {
        int total = 0;
        for (CartBean item : items) {
            int count = 0;
            if (item.isChecked) {
                count = item.getCount();
            }
            total += count;
        }
        return total;
    }

    public int getAllCount() {
        int total = 0;
        for (CartBean item : items) {
            int count = item.getCount();
            total += count;
        }
        return total;
    }

    /**
     * 标记状态为不可用的数据
     *
     * @param items List<CartBean>
     * @return List
     */
    public List<CartBean> markUnavailable(List<CartBean> items) {
        // A null or empty list is returned unchanged.
        if (items == null || items.size() < 1) {
            return items;
        }
        // Changes and returns the list passed in, which need not be the presenter's items; it only
        // ever clears isChecked, never sets it.
        for (CartBean item : items) {
            // A commodity count below 1 or a status of 0 clears the item's checked flag.
            if (item.commodity.count < 1 || item.commodity.status == 0) {
                item.isChecked = false;
            }
        }
        return items;
    }
}
