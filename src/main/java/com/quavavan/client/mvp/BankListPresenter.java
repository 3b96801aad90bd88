/*
 * Feeds a paged list of banks to a plain ListView2. The base class drives paging, and request
 * supplies each page from getBanks with a null argument.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.BankBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

/**
 * 银行列表
 */
public class BankListPresenter extends PagedListPresenter<ListView2<BankBean>, BankBean> {

    public BankListPresenter(Context context, ListView2<BankBean> view) {
        super(context, view);
    }

    @Override
    public Observable<Response<List<BankBean>>> request() {
        return dataManager.getBanks(null);
    }
}
