/*
 * Runs checkout for a list of cart lines. On load it fetches the default delivery address, and an
 * address chosen elsewhere arrives as a DeliveryAddressEvent on the Otto bus. submitOrder needs an
 * address with an id and a passing delivery check. It then sends the cart as JSON, the formatted
 * total and the joined cart ids, and on success keeps an OrderBean built from the reply. Totals
 * and counts are recomputed from the cart on every call, using VIP amounts when isVip is true.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.AppContext;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.CidBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.bean.WrapperDeliveryAddressBean;
import com.quavavan.client.event.DeliveryAddressEvent;
import com.quavavan.client.event.EventBusHolder;
import com.google.gson.Gson;
import com.dalretec.android.net.ResponseFunc;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class CheckoutPresenter extends BasePresenter<CheckoutContract.View2>
        implements CheckoutContract.Presenter {

    /**
     * Null until setCartItems or getCartItems runs. setCartItems keeps the caller's list itself,
     * so later changes to that list show up in totals and in the request.
     */
    private List<CartBean> cartItems;

    private DeliveryAddress address;
    /**
     * Null until a submitOrder request succeeds, so getOrder returns null before that.
     */
    private OrderBean order;

    /**
     * 构建
     */
    public CheckoutPresenter(Context context, CheckoutContract.View2 view) {
        super(context, view);
    }

    public void setCartItems(List<CartBean> cartItems) {
        if (cartItems != null) {
            this.cartItems = cartItems;
        } else {
            this.cartItems = new ArrayList<>();
        }
    }

    public List<CartBean> getCartItems() {
        if (cartItems == null) cartItems = new ArrayList<>();
        return cartItems;
    }

    public OrderBean getOrder() {
        return order;
    }

    public DeliveryAddress getAddress() {
        return address;
    }

    public void setAddress(DeliveryAddress address) {
        this.address = address;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void onLoad() {
        // super.onLoad runs setUpUiWidgets first, and only then is the default address requested.
        super.onLoad();
        loadAddresses();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void onAddAddress(DeliveryAddressEvent event) {
        address = event.getValue();
        // view is null once onStop has run, and this check keeps a late event from touching it.
        // The address field is still updated.
        if (view != null) {
            view.showAddress(address);
        }
    }

    @Override
    public void loadAddresses() {
        // Here onNext gets the raw Response, because unlike submitOrder no ResponseFunc map is
        // applied. subscribeOn(mainThread) makes showLoading run on the main thread when the
        // request is subscribed.
        addSubscription(
                dataManager.getDefaultAddress(null)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response<WrapperDeliveryAddressBean>) response);
                                // Overwrites any address stored earlier by setAddress or an event
                                // if the reply arrives after them.
                                address = ((Response<WrapperDeliveryAddressBean>) response).data.address;
                                view.showDefaultAddress(address);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showError(throwable);
                            }
                        })
        );
    }

    @Override
    public void submitOrder() {
        // Without an address or with an empty address id, no request is made, and the view is only
        // told to hide its loading state.
        if (address == null || StringUtils.isEmpty(address.id)) {
            view.hideLoading();
        } else if (checkStock()) {
            // The total is formatted with Locale.CHINA to two decimals, so 12.5 is sent as
            // "12.50". The cart ids may be null when no line has an id.
            addSubscription(
                    dataManager.submitOrderWithStore(buildCidJson(), address.id,
                            String.format(Locale.CHINA, "%.2f", getTotalPrice()), buildCartIds())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    view.showSubmitLoading();
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new ResponseFunc())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object response) {
                                    super.onNext((Response<SubmitOrderBean>) response);
                                    order = new OrderBean();
                                    order.orderid = ((Response<SubmitOrderBean>) response).data.orderid;
                                    order.ordernumber = ((Response<SubmitOrderBean>) response).data.orderno;
                                    // totalprice is recomputed here from the cart and the VIP flag
                                    // at reply time; it is not taken from the response.
                                    order.totalprice = getTotalPrice();
                                    view.onOrderSubmitted();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    view.showSubmitError(throwable);
                                }
                            })
            );
        }
    }

    /**
     * 检查购物车内商品能否发往当前收货地址所在城市
     */
    private boolean checkStock() {
        // Collects every line whose commodity is not iselsewhere while address.city is missing
        // from AppContext.regionCodes. The city test is the same for all lines, so either no line
        // fails or every non-iselsewhere line does. Example: line A (iselsewhere false) and line B
        // (true) with an unlisted city give [A] and false. address must be non-null, which
        // submitOrder ensures.
        List<GoodsBean> outOfStock = new ArrayList<>();
        boolean result = true;
        for (CartBean cart : getCartItems()) {
            if (!cart.commodity.iselsewhere && !AppContext.regionCodes.contains(address.city)) {     // 商品不是异地的，则需要检查地址
                outOfStock.add(cart.commodity);
                result = false;
            }
        }
        if (!result) {
            view.showOutOfStock(outOfStock);
        }
        return result;
    }

    private String buildCidJson() {
        // Gson turns the list into a JSON array with one object per cart line, in cart order,
        // holding the commodity id as cid and the line count.
        List<CidBean> cidBeen = new ArrayList<>();
        for (CartBean cart : getCartItems()) {
            CidBean cid = new CidBean();
            cid.cid = cart.commodity.commodityid;
            cid.count = cart.count;
            cidBeen.add(cid);
        }
        return new Gson().toJson(cidBeen);
    }

    private String buildCartIds() {
        if (getCartItems() == null && getCartItems().size() < 1) return null;

        // Appends each non-empty id followed by a comma, then cuts the final comma. The ids "a",
        // an empty one, and "b" build "a,b," and return "a,b". When nothing was appended, the
        // result is null.
        String cartIds = "";
        for (CartBean cart : getCartItems()) {
            if (!StringUtils.isEmpty(cart.id)) {
                cartIds += cart.id + ",";
            }
        }
        if (StringUtils.isEmpty(cartIds)) return null;
        return cartIds.substring(0, cartIds.length() - 1);
    }

    public String formatTotal() {
        return StringUtils.formatPrice(getTotalPrice());
    }

    public String getConfirmLabel() {
        // A total count of 3 gives "确认(3)". At 0 the plain label is used, and String.format
        // ignores the unused argument.
        return String.format(getTotalCount() > 0 ? "确认(%d)" : "确认", getTotalCount());
    }

    public float getTotalPrice() {
        float value = 0F;
        for (CartBean cartBean : getCartItems()) {
            // A line adds getVipAmount for VIP users and getAmount otherwise. The result is a
            // float sum, so two lines of 9.9 and 5 give about 14.9.
            value += isVip() ? cartBean.getVipAmount() : cartBean.getAmount();
        }
        return value;
    }

    public int getTotalCount() {
        int count = 0;
        for (CartBean cartBean : getCartItems()) {
            // Sums each line's count, not the number of lines: lines with counts 2 and 1 give 3.
            count += cartBean.getCount();
        }
        return count;
    }
}
