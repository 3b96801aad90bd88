/*
 * Connects the contact screen's toolbar and its customer-service row to the activity's fields, and
 * clears both on unbind. The service row is kept as a plain View, so it is stored without a cast
 * check.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ContactUsActivity$$ViewBinder<T extends com.quavavan.client.ui.ContactUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.serviceView, "field 'serviceView'");
        target.serviceView = view;
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.serviceView = null;
    }
}
