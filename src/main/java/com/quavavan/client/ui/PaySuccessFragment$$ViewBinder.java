/*
 * Binds the see-order text and the share view of PaySuccessFragment and clears them on unbind.
 * Both are required, so a layout without either id fails at bind time. btnShare needs no cast
 * because its field is a plain View.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PaySuccessFragment$$ViewBinder<T extends PaySuccessFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.btnSee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnSee, "field 'btnSee'"), R.id.btnSee, "field 'btnSee'");
        target.btnShare = (View) finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    }

    @Override public void unbind(T target) {
        target.btnSee = null;
        target.btnShare = null;
    }
}
