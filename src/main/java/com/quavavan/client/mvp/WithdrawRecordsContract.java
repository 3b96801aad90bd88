/*
 * Declares the withdrawal records view as a paged list view, with no extra actions.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.WithdrawCashRecordsBean;

public class WithdrawRecordsContract {

    public interface View2 extends ListView2<WithdrawCashRecordsBean> {
    }

    public interface Actions {
    }

}
