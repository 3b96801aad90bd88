/*
 * Base for list screens that load data in pages of pageSize items. Subclasses supply request().
 * loadFirstPage and refreshPage reset pageIndex to 1 and replace items, while loadNextPage raises
 * pageIndex and appends. After each success the view gets the list, the empty flag from
 * hasNoItems, and whether load-more stays on, as decided by hasFullPage.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public abstract class PagedListPresenter<V extends ListView2<B>,B> extends BasePresenter<V>{

    protected final int pageSize = 10;
    /**
     * 1 after a first load or refresh, and raised by one for each further page. It is protected,
     * so a subclass's request() can read it.
     */
    protected int pageIndex;
    /**
     * Replaced by the response list on a first load or refresh, and grown in place on later pages.
     * Subclasses also edit it directly.
     */
    protected List<B> items = new ArrayList<>();

    public PagedListPresenter(Context context, V view) {
        super(context, view);
    }

    public List<B> getItems() {
        return items;
    }

    @Override
    public void setUpUiWidgets() {
        // The first page load is the whole setup step.
        loadFirstPage();
    }

    public void loadFirstPage() {
        pageIndex = 1;
        addSubscription(request()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingState();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<List<B>>>() {
                    @Override
                    public void onNext(Response<List<B>> response) {
                        super.onNext(response);
                        items = response.data;
                        view.showItems(items);
                        view.setEmpty(hasNoItems());
                        // A page with fewer than pageSize items is taken as the last one. Example:
                        // 10 items keep load-more on; 7 turn it off.
                        view.setLoadMoreEnabled(hasFullPage(items));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError(e);
                    }
                })
        );
    }

    public void refreshPage() {
        pageIndex = 1;
        addSubscription(request()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<List<B>>>() {
                    @Override
                    public void onNext(Response<List<B>> response) {
                        super.onNext(response);
                        items = response.data;
                        view.showRefreshedItems(items);
                        view.setEmpty(hasNoItems());
                        view.setLoadMoreEnabled(hasFullPage(items));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showRefreshError(e);
                    }
                })
        );
    }

    public void loadNextPage() {
        // Raised before the request so request() sees the next page number, and the error branch
        // lowers it back. Example: from page 2 a failure goes to 3 and back to 2, so a retry asks
        // for page 3 again.
        pageIndex++;
        // There is no doOnSubscribe here, so the view gets no loading call for a further page.
        addSubscription(request()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<List<B>>>() {
                    @Override
                    public void onNext(Response<List<B>> response) {
                        super.onNext(response);
                        items.addAll(response.data);
                        // appendItems receives the whole accumulated list, not only the new page.
                        view.appendItems(items);
                        view.setEmpty(hasNoItems());
                        // Checks the new page alone, so a short last page turns load-more off even
                        // though items holds more.
                        view.setLoadMoreEnabled(hasFullPage(response.data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pageIndex--;
                        view.showLoadMoreError(e);
                    }
                })
        );
    }

    protected boolean hasFullPage(List list) {
        // A null list counts as not full.
        return list != null && list.size() >= pageSize;
    }

    /**
     * True while items is null or empty.
     */
    public boolean hasNoItems() {
        return CollectionUtils.isEmpty(items);
    }

    public abstract Observable<Response<List<B>>> request();
}
