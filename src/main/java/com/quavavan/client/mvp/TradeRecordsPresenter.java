package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.TradeRecordsBean;

import java.util.List;

import rx.c_2;

public class TradeRecordsPresenter extends PagedListPresenter<TradeRecordsContract.View2, TradeRecordsBean> implements TradeRecordsContract.Actions {

    public TradeRecordsPresenter(Context context, TradeRecordsContract.View2 view) {
        super(context, view);
    }

    @Override
    public c_2<Response<List<TradeRecordsBean>>> request() {
        return dataManager.getTradeRecords(pageIndex);
    }
}
