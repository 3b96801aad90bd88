/*
 * Binds the toolbar, both password fields and the save button of ResetLoginPasswdActivity by
 * resource id, and nulls them on unbind. There is no parent binder to call, matching that activity
 * extending BaseActivity rather than PresenterActivity.
 */
package com.quavavan.client.ui;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ResetLoginPasswdActivity$$ViewBinder<T extends ResetLoginPasswdActivity>
			implements ButterKnife.ViewBinder<T> {


	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.etPasswd = finder.castView(finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd'"), R.id.etPasswd, "field 'etPasswd'");
		target.etPasswdAgain = finder.castView(finder.findRequiredView(source, R.id.etPasswdAgain, "field 'etPasswdAgain'"), R.id.etPasswdAgain, "field 'etPasswdAgain'");
		target.btnSave = finder.castView(finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'"), R.id.btnSave, "field 'btnSave'");
	}

	@Override public void unbind(T target) {
		target.toolbar = null;
		target.etPasswd = null;
		target.etPasswdAgain = null;
		target.btnSave = null;
	}
}
