/*
 * Binds the nine views of AddDeliveryAddressActivity's layout into its fields with ButterKnife and
 * nulls them all again on unbind. It implements ViewBinder directly, so no parent binder runs
 * first.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.address.DeliveryAddressView;

public class AddDeliveryAddressActivity$$ViewBinder<T extends AddDeliveryAddressActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup throws, naming the field, if its id is missing from the layout, so bind stops at
    // the first absent view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    // btnSave and areaView are declared as plain View, so the found view is stored without
    // castView.
    target.btnSave = view;
    view = finder.findRequiredView(source, R.id.etAddressDetail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.etAddressDetail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    // The view with id addressSelectView fills the field deliveryAddressView; the name in the
    // error text follows the field, not the id.
    view = finder.findRequiredView(source, R.id.addressSelectView, "field 'deliveryAddressView'");
    target.deliveryAddressView = finder.castView(view, R.id.addressSelectView, "field 'deliveryAddressView'");
    view = finder.findRequiredView(source, R.id.areaView, "field 'areaView'");
    target.areaView = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnSave = null;
    target.etAddressDetail = null;
    target.etName = null;
    target.etMobile = null;
    target.checkBox = null;
    target.tvArea = null;
    target.deliveryAddressView = null;
    target.areaView = null;
  }
}
