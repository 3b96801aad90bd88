/*
 * Binds SearchGoodsActivity's search field, search button, toolbar, result container and history
 * list by resource id after the ListPresenterActivity binder has bound the inherited fields, and
 * nulls the same five fields on unbind.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SearchGoodsActivity$$ViewBinder<T extends com.quavavan.client.ui.SearchGoodsActivity>
        extends ListPresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails with the quoted description when the id is missing from the bound
        // layout; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.resultView, "field 'resultView'");
        target.resultView = finder.castView(view, R.id.resultView, "field 'resultView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing after super.unbind releases this activity's own view references as well.
        target.etContent = null;
        target.tvSearch = null;
        target.toolbar = null;
        target.resultView = null;
        target.recyclerView = null;
    }
}
