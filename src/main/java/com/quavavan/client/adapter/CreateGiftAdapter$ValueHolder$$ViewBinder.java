/*
 * Binds the ten views of a gift goods row holder, looking up each id in the source and casting the
 * image and text views to their field types. On unbind it sets all ten fields to null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CreateGiftAdapter$ValueHolder$$ViewBinder<T extends CreateGiftAdapter.ValueHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is independent, but all must succeed or bind throws.
        view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
        // The field tvProductName is filled from the tvGoodsName id. The description string
        // carries the field name, which is what an error for a missing or mistyped view reports.
        view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tvGoodsName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ivReduce, "field 'ivReduce'");
        target.ivReduce = finder.castView(view, R.id.ivReduce, "field 'ivReduce'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.ivIncrease, "field 'ivIncrease'");
        target.ivIncrease = finder.castView(view, R.id.ivIncrease, "field 'ivIncrease'");
        // itemLayout is a plain View field, so it takes the found view directly.
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = view;
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
        target.ivAreaTag = finder.castView(view, R.id.ivAreaTag, "field 'ivAreaTag'");
    }

    /**
     * Clearing every field drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.ivSelect = null;
        target.tvProductName = null;
        target.ivDelete = null;
        target.tvPrice = null;
        target.ivReduce = null;
        target.tvCount = null;
        target.ivIncrease = null;
        target.itemLayout = null;
        target.ivPic = null;
        target.ivAreaTag = null;
    }
}
