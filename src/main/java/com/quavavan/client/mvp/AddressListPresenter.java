/*
 * Keeps the delivery address list in sync with edits, additions and deletions made on other
 * screens. PagedListPresenter loads the list through request(), and the three @Subscribe handlers
 * change items in place and tell the view which rows changed. The handlers only receive events
 * while the presenter is registered on the bus, from onStart until onStop.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.DeliveryAddressEvent;
import com.quavavan.client.event.DeliveryAddressEvent2;
import com.quavavan.client.event.DeliveryAddressEvent3;
import com.quavavan.client.event.EventBusHolder;

import java.util.List;

import rx.Observable;

public class AddressListPresenter extends PagedListPresenter<AddressContracts.AddressView, DeliveryAddress>
        implements AddressContracts.AddressCallback {

    public AddressListPresenter(Context context, AddressContracts.AddressView view) {
        super(context, view);
    }

    @Override
    public Observable<Response<List<DeliveryAddress>>> request() {
        return dataManager.getAddresses(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Subscribe
    public void onEditAddress(DeliveryAddressEvent3 p) {
        DeliveryAddress address = p.getValue();
        // List.indexOf matches by equals, so the edited address must equal an entry already in
        // items; set then puts the new object at that position.
        int position = items.indexOf(address);
        items.set(position, address);
        view.onItemChanged(position);
    }

    @Subscribe
    public void onAddAddress(DeliveryAddressEvent ev) {
        DeliveryAddress address = ev.getValue();
        // A new status-1 address clears the status of every existing item first, so after this
        // handler only the new one has status 1. Example: statuses [1, 0] plus a new status-1
        // address end as [0, 0, 1].
        if (address.status == 1) {
            for (DeliveryAddress addr : items) {
                addr.status = 0;
            }
        }
        items.add(address);
        view.onDataSetChanged();
        // The list now holds at least one item, so the empty state is turned off without checking.
        view.setEmpty(false);
    }

    @Subscribe
    public void onDeleteAddress(DeliveryAddressEvent2 ev) {
        final DeliveryAddress address = ev.getValue();
        final int position = items.indexOf(address);
        items.remove(position);
        view.onItemRemoved(position);
        // The list may now be empty, so the flag is recomputed instead of set.
        view.setEmpty(hasNoItems());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }
}
