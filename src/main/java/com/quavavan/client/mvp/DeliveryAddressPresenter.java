/*
 * Edits one delivery address. The screen hands in a DeliveryAddress with setAddress, region picks
 * arriving on the event bus overwrite its province, city and area fields, and saveAddress posts
 * the whole address as form data. deleteAddress instead removes whichever address it is given, by
 * id. Bus events reach onAreaSelected only between onStart and onStop, and every request result is
 * passed to the view on the main thread.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.AddressEvent;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DeliveryAddressPresenter extends BasePresenter<DeliveryAddressContract.View2>
		implements DeliveryAddressContract.Presenter {

	private AddressBean selectedRegion;
	/**
	 * Shared by saveAddress and onAreaSelected, which both dereference it, so setAddress must run
	 * before either.
	 */
	private DeliveryAddress address;

	public DeliveryAddressPresenter(Context context, DeliveryAddressContract.View2 view) {
		super(context, view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with getBus().unregister(this) in onStop, which is called there before super.onStop.
		EventBusHolder.getBus().register(this);
	}

	public void setAddress(DeliveryAddress address) {
		this.address = address;
	}

	public DeliveryAddress getAddress(){
		return address;
	}

	@Override
	public void saveAddress() {
		// ResponseSubscriber's own onNext or onError runs before the view callback, and
		// doOnSubscribe shows progress as soon as the request is subscribed.
		addSubscription(dataManager.postFormData(buildParams(address))
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						view.showProgress();
					}
				}).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber(){
					@Override
					public void onNext(Object o) {
						onResponse((Response) o);
					}

					public void onResponse(Response o) {
						super.onNext(o);
						view.onSaveSuccess();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onSaveError(e);
					}
				})
			);
	}

	private Map<String ,String > buildParams(DeliveryAddress address) {
		Map<String ,String>  map = new HashMap<>();
		// addrid is sent only when the address already has an id; the other fields are put as they
		// are, and status is turned into text, so status 1 is sent as "1".
		if(!StringUtils.isEmpty(address.id))
			map.put("addrid", address.id);
		map.put("province", address.province);
		map.put("city", address.city);
		map.put("area", address.area);
		map.put("address", address.address);
		map.put("name", address.name);
		map.put("mobile", address.mobile);
		map.put("status", address.status + "");
		return map;
	}

	@Override
	public void deleteAddress(DeliveryAddress address) {
		// Uses the id of the argument, not of the address field, so any address can be deleted
		// through this presenter.
		addSubscription(dataManager.deleteAddress(address.id)
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						view.onDeleteStart();
					}
				})
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber() {
					@Override
					public void onNext(Object o) {
						onResponse((Response) o);
					}

					public void onResponse(Response o) {
						super.onNext(o);
						view.onDeleteSuccess();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onDeleteError(e);
					}
				}));

	}

	@com.squareup.otto.Subscribe
	public void onAreaSelected(AddressEvent event) {
		selectedRegion = event.getValue();
		// The county of the selected region fills the area and areaname fields, and the view is
		// told only after all six fields are copied.
		address.provincename = selectedRegion.province.name;
		address.province = selectedRegion.province.id;
		address.cityname = selectedRegion.city.name;
		address.city= selectedRegion.city.id;
		address.areaname = selectedRegion.county.name;
		address.area = selectedRegion.county.id;
		view.showAddress(selectedRegion);
	}

	@Override
	public void onStop() {
		EventBusHolder.getBus().unregister(this);
		super.onStop();
	}
}
