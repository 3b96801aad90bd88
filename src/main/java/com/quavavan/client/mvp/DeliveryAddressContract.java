/*
 * Pairs the callbacks an address-editing screen receives with the save and delete actions its
 * presenter offers, which DeliveryAddressPresenter implements.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.DeliveryAddress;

/**
 * @desc 地址编辑
 **/
public class DeliveryAddressContract {
	public interface View2{
		void showProgress();
		void onSaveError(Throwable e);
		void showAddress(AddressBean bean);
		void onSaveSuccess();
		void onDeleteStart();
		void onDeleteError(Throwable e);
		void onDeleteSuccess();
	}

	public interface Presenter{
		void saveAddress();
		void deleteAddress(DeliveryAddress address);
	}

}
