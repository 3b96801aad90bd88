/*
 * Pages orders filtered by orderType and patches the loaded items from event-bus posts received
 * between onStart and onStop.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.OrderEvent;
import com.quavavan.client.event.OrderEvent2;

import java.util.List;

import rx.Observable;

public class OrderListPresenter extends PagedListPresenter<OrderListContract.View2, OrderBean>
		implements OrderListContract.Presenter {

	/**
	 * Passed as the status filter on every page request; stays 0 until setOrderType is called.
	 */
	private int orderType;

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public OrderListPresenter(Context context, OrderListContract.View2 view) {
		super(context, view);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBusHolder.getBus().register(this);
	}

	@Override
	public Observable<Response<List<OrderBean>>> request() {
		return dataManager.getOrdersByPageAndStatus(pageIndex, orderType);
	}

	@com.squareup.otto.Subscribe
	public void onGiftShareEvent(OrderEvent event){
		// OrderEvent drops the matching order, found by equals, and redraws the whole list.
		items.remove(event.getValue());
        view.showList();
	}

    @com.squareup.otto.Subscribe
    public void onGiftUpdateEvent(OrderEvent2 event){
        // OrderEvent2, posted by OrderSharePresenter after a gift note is saved, replaces the
        // matching order in place; the view receives pos even when no match leaves it at -1.
        int pos = items.indexOf(event.getValue());
        if(pos != -1){
            items.set(pos, event.getValue());
        }
        view.onItemRemoved(pos);
    }

	@Override
	public void onStop() {
		EventBusHolder.getBus().unregister(this);
		super.onStop();
	}
}
