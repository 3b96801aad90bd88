/*
 * Supplies the paged list base with the request for one page of trade records, keyed by the base's
 * current page index; paging and display stay with the base presenter.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.TradeRecordsBean;

import java.util.List;

import rx.Observable;

public class TradeRecordsPresenter extends PagedListPresenter<TradeRecordsContract.View2, TradeRecordsBean> implements TradeRecordsContract.Actions {

    public TradeRecordsPresenter(Context context, TradeRecordsContract.View2 view) {
        super(context, view);
    }

    @Override
    public Observable<Response<List<TradeRecordsBean>>> request() {
        return dataManager.getTradeRecords(pageIndex);
    }
}
