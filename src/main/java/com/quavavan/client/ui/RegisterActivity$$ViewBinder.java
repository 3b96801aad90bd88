/*
 * Binds the nine views of RegisterActivity's layout to its annotated fields by resource id, after
 * the parent binder has bound the fields inherited from PresenterActivity. On unbind it sets every
 * one of them back to null, so the activity keeps no references to the old views. Each lookup is
 * required: a missing id or a view of the wrong type fails with a message that names the field.
 */
package com.quavavan.client.ui;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
			extends PresenterActivity$$ViewBinder<T> {


	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		// topDivide is declared as a plain View, so it is assigned without a cast.
		target.topDivide = finder.findRequiredView(source, R.id.topDivide, "field 'topDivide'");
		target.btnGetAuthcode = finder.castView(finder.findRequiredView(source, R.id.btnGetAuthcode, "field 'btnGetAuthcode'"), R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
		target.etMobile = finder.castView(finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'"), R.id.etMobile, "field 'etMobile'");
		target.etAuthCode = finder.castView(finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode'"), R.id.etAuthCode, "field 'etAuthCode'");
		target.etPasswd = finder.castView(finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd'"), R.id.etPasswd, "field 'etPasswd'");
		target.checkBox = finder.castView(finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'"), R.id.checkBox, "field 'checkBox'");
		target.btnSignup = finder.castView(finder.findRequiredView(source, R.id.btnSignup, "field 'btnSignup'"), R.id.btnSignup, "field 'btnSignup'");
		target.tvProtocol = finder.castView(finder.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol'"), R.id.tvProtocol, "field 'tvProtocol'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.toolbar = null;
		target.topDivide = null;
		target.btnGetAuthcode = null;
		target.etMobile = null;
		target.etAuthCode = null;
		target.etPasswd = null;
		target.checkBox = null;
		target.btnSignup = null;
		target.tvProtocol = null;
	}
}
