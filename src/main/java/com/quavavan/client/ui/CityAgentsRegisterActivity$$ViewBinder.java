/*
 * Looks up each view the registration screen needs inside source and stores it in the matching
 * field of the target activity. unbind clears those same fields again. Both methods first hand off
 * to the parent binder, so the base-class fields are handled in the same pass. Every lookup is
 * required, so a layout that lacks any of these ids fails the bind instead of leaving a null
 * field.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CityAgentsRegisterActivity$$ViewBinder<T extends com.quavavan.client.ui.CityAgentsRegisterActivity>
        extends com.quavavan.client.ui.PresenterActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run first, so the fields declared in the base activity are set before
        // this class's own fields.
        super.bind(finder, target, source);

        View view;
        // The quoted string only names the field in the error raised when the id is absent or the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.ivMale, "field 'ivMale'");
        target.ivMale = finder.castView(view, R.id.ivMale, "field 'ivMale'");
        view = finder.findRequiredView(source, R.id.ivFemal, "field 'ivFemal'");
        target.ivFemal = finder.castView(view, R.id.ivFemal, "field 'ivFemal'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.dateView, "field 'dateView'");
        // Fields typed as plain View take the found view directly, with no cast check.
        target.dateView = view;
        view = finder.findRequiredView(source, R.id.jobView, "field 'jobView'");
        target.jobView = view;
        view = finder.findRequiredView(source, R.id.addressView, "field 'addressView'");
        target.addressView = view;
        // The field name differs from the id here: R.id.addressSelectView fills
        // deliveryAddressView.
        view = finder.findRequiredView(source, R.id.addressSelectView, "field 'deliveryAddressView'");
        target.deliveryAddressView = finder.castView(view, R.id.addressSelectView, "field 'deliveryAddressView'");
        // In the same way, R.id.popLayout fills popupLayout.
        view = finder.findRequiredView(source, R.id.popLayout, "field 'popupLayout'");
        target.popupLayout = finder.castView(view, R.id.popLayout, "field 'popupLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling every field bound above stops the activity from holding on to its views after
        // unbinding.
        target.ivMale = null;
        target.ivFemal = null;
        target.tvDate = null;
        target.etName = null;
        target.tvJob = null;
        target.tvAddress = null;
        target.dateView = null;
        target.jobView = null;
        target.addressView = null;
        target.deliveryAddressView = null;
        target.popupLayout = null;
        target.recyclerView = null;
        target.btnNext = null;
    }
}
