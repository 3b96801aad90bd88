/*
 * Supplies the paged list base with the request for one page of withdrawal records, keyed by the
 * base's current page index; loading, paging and display stay with the base presenter.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.WithdrawCashRecordsBean;

import java.util.List;

import rx.Observable;

public class WithdrawRecordsPresenter extends PagedListPresenter<WithdrawRecordsContract.View2, WithdrawCashRecordsBean> implements WithdrawRecordsContract.Actions {

    public WithdrawRecordsPresenter(Context context, WithdrawRecordsContract.View2 view) {
        super(context, view);
    }

    @Override
    public Observable<Response<List<WithdrawCashRecordsBean>>> request() {
        return dataManager.getWithdrawRecords(pageIndex);
    }
}
