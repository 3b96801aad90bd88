/*
 * Feeds a paged member list view. request always calls getMembers with null and does not read the
 * inherited pageIndex, so every load asks for the same data.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.MemberBean;
import com.quavavan.client.bean.Response;

import java.util.List;

import rx.Observable;

public class MemberListPresenter extends PagedListPresenter<MemberContract.MemberView, MemberBean> implements MemberContract.MemberPresenter {
    private int page;

    public MemberListPresenter(Context context, MemberContract.MemberView view) {
        super(context, view);
    }
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
    @Override
    public Observable<Response<List<MemberBean>>> request() {
        return api.getMembers(null);
    }
}
