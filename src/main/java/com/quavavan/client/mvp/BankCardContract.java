/*
 * Types the bank card screen as a ListView2 of BankCardBean; its Presenter declares no methods.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.BankCardBean;

public class BankCardContract {

    public interface View2 extends ListView2<BankCardBean> {

    }

    public interface Presenter {
    }
}
