/*
 * Connects the province page's recycler view and tips view from its layout to the fragment's
 * fields by id, and clears both fields on unbind.
 */
package com.dalretec.android.widgets.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.TipsView;

public class ProvinceAreaFragment$$ViewBinder<T extends ProvinceAreaFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
        target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    }

    /**
     * Drops both view references that bind set.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.tipsView = null;
    }
}
