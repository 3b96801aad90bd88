/*
 * Binds the views of RebindMobileActivity's layout to its annotated fields by resource id, after
 * the parent binder has bound the fields PresenterActivity declares, and clears them again on
 * unbind. Each lookup is required, so a missing id fails with a message naming the field.
 */
package com.quavavan.client.ui;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class RebindMobileActivity$$ViewBinder<T extends RebindMobileActivity>
			extends PresenterActivity$$ViewBinder<T> {


	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.etMobile = finder.castView(finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'"), R.id.etMobile, "field 'etMobile'");
		target.btnGetAuthcode = finder.castView(finder.findRequiredView(source, R.id.btnGetAuthcode, "field 'btnGetAuthcode'"), R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
		target.etAuthCode = finder.castView(finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode'"), R.id.etAuthCode, "field 'etAuthCode'");
		// btnSave is declared as a plain View, so the found view is assigned without a cast.
		target.btnSave = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
		target.etIdcode = finder.castView(finder.findRequiredView(source, R.id.etIdcode, "field 'etIdcode'"), R.id.etIdcode, "field 'etIdcode'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.toolbar = null;
		target.etMobile = null;
		target.btnGetAuthcode = null;
		target.etAuthCode = null;
		target.btnSave = null;
		target.etIdcode = null;
	}
}
