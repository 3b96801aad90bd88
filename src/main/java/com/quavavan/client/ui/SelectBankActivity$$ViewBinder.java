/*
 * Binds SelectBankActivity's side bar, its popup letter view and its data container after the
 * parent list binder runs, and clears them on unbind.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.sidebar.SideBar;

public class SelectBankActivity$$ViewBinder<T extends com.quavavan.client.ui.SelectBankActivity>
        extends ListPresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.tvDialog, "field 'tvDialog'");
        target.tvDialog = finder.castView(view, R.id.tvDialog, "field 'tvDialog'");
        // dataView is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
        target.dataView = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulled after super.unbind so this activity's own view references are dropped too.
        target.sideBar = null;
        target.tvDialog = null;
        target.dataView = null;
    }
}
