/*
 * Attaches the twelve row views of a CartAdapter.CartHolder to its fields from the inflated item
 * view, and clears them on unbind. Unlike the activity binder it implements ButterKnife.ViewBinder
 * directly, so there is no parent binding to run first. CartHolder's constructor calls
 * ButterKnife.bind, so these fields are set before bindData uses them.
 */
package com.quavavan.client.ui;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CartAdapter$CartHolder$$ViewBinder<T extends CartAdapter.CartHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // Each lookup uses findRequiredView, so an item layout missing any of these ids fails at
        // holder creation with the quoted field description instead of leaving a null field.
        target.ivSelect = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'"), R.id.ivSelect, "field 'ivSelect'");
        target.ivPic = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'"), R.id.ivPic, "field 'ivPic'");
        target.tvName = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.ivDelete = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'"), R.id.ivDelete, "field 'ivDelete'");
        target.tvSpec = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvSpec, "field 'tvSpec'"), R.id.tvSpec, "field 'tvSpec'");
        target.tvPrice = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.ivReduce = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivReduce, "field 'ivReduce'"), R.id.ivReduce, "field 'ivReduce'");
        target.tvCount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
        target.ivIncrease = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivIncrease, "field 'ivIncrease'"), R.id.ivIncrease, "field 'ivIncrease'");
        // The stock, off-sale and area-tag views are only toggled for visibility, so they stay
        // plain View without castView.
        target.zeroStockView = (android.view.View) finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
        target.offsaleView = (android.view.View) finder.findRequiredView(source, R.id.offsaleView, "field 'offsaleView'");
        target.ivAreaTag = (android.view.View) finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
    }

    @Override
    public void unbind(T target) {

        // Every field set in bind is reset here, which leaves the holder without view references.
        target.ivSelect = null;
        target.ivPic = null;
        target.tvName = null;
        target.ivDelete = null;
        target.tvSpec = null;
        target.tvPrice = null;
        target.ivReduce = null;
        target.tvCount = null;
        target.ivIncrease = null;
        target.zeroStockView = null;
        target.offsaleView = null;
        target.ivAreaTag = null;
    }
}
