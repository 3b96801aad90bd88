/*
 * Supplies the page request for a paged earnings list, choosing between two data calls by type.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.EarningsBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

public class EarningsPresenter extends PagedListPresenter<EarningsContracts.EarningsView, EarningsBean> implements EarningsContracts.EarningsCallback {

    private int type;
    private String date;

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public EarningsPresenter(Context context, EarningsContracts.EarningsView view) {
        super(context, view);
    }

    @Override
    public Observable<Response<List<EarningsBean>>> request() {
        // type keeps its default 0 until setType is called, which requests plain pages; any other
        // value requests pages filtered by the date set through setDate.
        if(type == 0){
            return dataManager.getEarningsPage(pageIndex);
        }else{
            return dataManager.getEarningsByUser(pageIndex, date);
        }
    }
}
