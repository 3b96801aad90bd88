/*
 * Binds the single add view of the gift list's trailing row by id to the holder's addView field,
 * taking it as a plain View with no cast, and clears it on unbind.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CreateGiftAdapter$OtherHolder$$ViewBinder<T extends CreateGiftAdapter.OtherHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addView, "field 'addView'");
        target.addView = view;
    }

    @Override public void unbind(T target) {
        target.addView = null;
    }
}
