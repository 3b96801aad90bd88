/*
 * Binds the two views of a job list row, the selection mark and the name label, into a view holder
 * and clears them on unbind. It has no parent binder, so only these two fields are touched.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CityAgentsRegisterActivity$JobAdapter$ValueHolder$$ViewBinder<T extends com.quavavan.client.ui.CityAgentsRegisterActivity.JobAdapter.ValueHolder>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // Both lookups are required, so a row layout missing either id fails when the holder is
        // built.
        view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target)
    {
        target.ivSelect = null;
        target.tvName = null;
    }
}
