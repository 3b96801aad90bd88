/*
 * Binds the two views of a category row holder by id, looking each up in the given source and
 * casting it to the field's type, and clears both references on unbind.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CategoryAdapter$MyViewHolder$$ViewBinder<T extends CategoryAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    /**
     * Clearing the fields leaves the holder with no references to its row's views once it is
     * unbound.
     */
    @Override public void unbind(T target) {
        target.ivPic = null;
        target.tvTitle = null;
    }
}
