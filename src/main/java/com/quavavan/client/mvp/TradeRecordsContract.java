/*
 * Declares the trade records view as a paged list view, with no extra actions.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.TradeRecordsBean;

public class TradeRecordsContract {

    public interface View2 extends ListView2<TradeRecordsBean> {
    }

    public interface Actions {
    }

}
