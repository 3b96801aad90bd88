/*
 * Binds the edit-address form onto the activity after the presenter base class binder has run: the
 * toolbar, three text fields, the status checkbox, the save button, the area label, the address
 * selector and the area row. Every lookup is required, so a layout missing any of these ids fails
 * at bind time. unbind calls the parent first and then nulls all nine fields.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;
import com.dalretec.android.widgets.address.DeliveryAddressView;

@SuppressWarnings({ "unchecked", "ResourceType" })
public class EditDeliverAddressActivity$$ViewBinder<T extends com.quavavan.client.ui.EditDeliverAddressActivity>
        extends com.quavavan.client.ui.PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etAddressDetail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.etAddressDetail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    // The selector's layout id is addressSelectView while its field is deliveryAddressView; the
    // description string names the field, so a failure message reports the field name.
    view = finder.findRequiredView(source, R.id.addressSelectView, "field 'deliveryAddressView'");
    target.deliveryAddressView = finder.castView(view, R.id.addressSelectView, "field 'deliveryAddressView'");
    view = finder.findRequiredView(source, R.id.areaView, "field 'areaView'");
    // areaView is only used as a click target, so it stays an uncast View.
    target.areaView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.etAddressDetail = null;
    target.etName = null;
    target.etMobile = null;
    target.checkBox = null;
    target.btnSave = null;
    target.tvArea = null;
    target.deliveryAddressView = null;
    target.areaView = null;
  }
}
