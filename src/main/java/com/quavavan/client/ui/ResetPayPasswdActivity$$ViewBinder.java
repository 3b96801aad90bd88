/*
 * Binds the seven widget fields of ResetPayPasswdActivity to views found by resource id, and
 * clears them again on unbind. bind first lets the PresenterActivity binder fill the inherited
 * fields, then looks up each view with findRequiredView and casts it to the field's declared type;
 * unbind mirrors this in the same order.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ResetPayPasswdActivity$$ViewBinder<T extends com.quavavan.client.ui.ResetPayPasswdActivity>
        extends PresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so every id here must exist in the bound layout; castView then converts the view to the
        // field's type, Button, EditText or TextView.
        view = finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd'");
        target.etPasswd = finder.castView(view, R.id.etPasswd, "field 'etPasswd'");
        view = finder.findRequiredView(source, R.id.etPasswdAgain, "field 'etPasswdAgain'");
        target.etPasswdAgain = finder.castView(view, R.id.etPasswdAgain, "field 'etPasswdAgain'");
        view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
        target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view = finder.findRequiredView(source, R.id.etIdcode, "field 'etIdcode'");
        target.etIdcode = finder.castView(view, R.id.etIdcode, "field 'etIdcode'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
        target.btnGetAuthcode = finder.castView(view, R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
        view = finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode'");
        target.etAuthCode = finder.castView(view, R.id.etAuthCode, "field 'etAuthCode'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields after the parent's unbind drops this activity's own references to
        // its views as well as the inherited ones.
        target.etPasswd = null;
        target.etPasswdAgain = null;
        target.btnSave = null;
        target.etIdcode = null;
        target.tvMobile = null;
        target.btnGetAuthcode = null;
        target.etAuthCode = null;
    }
}
