/*
 * Maps an order status code to display text. The constants name the codes, and getOrderStateText
 * looks each one up in the Context's string resources through a switch.
 */
package com.quavavan.client.constant;

import android.content.Context;

import com.quavavan.client.R;

public class OrderStateUtil {
    public static final int STATE_CANCELED = -1;
    public static final int STATE_DELETED = -2;
    public static final int STATE_PENDING_PAYMENT = 0;
    //后台的待收货可能用此表示
    public static final int STATE_PENDING_DELIVERY = 1;
    public static final int STATE_DELIVERED = 2;
    public static final int STATE_COMPLETE = 3;
    /**
     * Shares the value 1 with STATE_PENDING_DELIVERY, so the switch can list only one of the two.
     * A status of 1 always yields the pending-delivery text.
     */
    public static final int STATE_DELIVERING = 1;
    public static final int STATE_COMPLETE_ALT = 4;
    public static final int STATE_REFUNDING = 5;
    public static final int STATE_REFUNDED = 6;

    public static String getOrderStateText(Context context, int orderstatus) {
        String state = "";
        switch (orderstatus) {
            case OrderStateUtil.STATE_PENDING_PAYMENT:
                state = context.getString(R.string.order_state_pending_payment);
                break;
            case OrderStateUtil.STATE_PENDING_DELIVERY:
                state = context.getString(R.string.order_state_pending_delivery);
                break;
            case OrderStateUtil.STATE_DELIVERED:
                state = context.getString(R.string.order_state_delivered);
                break;
            // Codes 3 and 4 fall through to the same completed text.
            case OrderStateUtil.STATE_COMPLETE:
            case OrderStateUtil.STATE_COMPLETE_ALT:
                state = context.getString(R.string.order_state_complete);
                break;
            case OrderStateUtil.STATE_CANCELED:
                state = context.getString(R.string.order_state_canceled);
                break;
            case OrderStateUtil.STATE_DELETED:
                state = context.getString(R.string.order_state_deleted);
                break;
            // Any code without a case, such as 7 or -3, gets this fixed literal. It does not come
            // from resources, so it is the same in every locale.
            default:
                state = "异常";
        }
        return state;
    }
}
