/*
 * Binds the nine views of a goods row holder. Each id is looked up in the source, failing if
 * absent, and the image, text and layout views are cast to their field types; unbind sets every
 * field back to null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CategoryDetailAdapter$ValueHolder$$ViewBinder<T extends CategoryDetailAdapter.ValueHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is not found or
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvVipPrice, "field 'tvVipPrice'");
        target.tvVipPrice = finder.castView(view, R.id.tvVipPrice, "field 'tvVipPrice'");
        view = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
        target.ivAreaTag = finder.castView(view, R.id.ivAreaTag, "field 'ivAreaTag'");
        view = finder.findRequiredView(source, R.id.buyLayout, "field 'buyLayout'");
        target.buyLayout = finder.castView(view, R.id.buyLayout, "field 'buyLayout'");
        // itemLayout and zeroStockView are plain View fields, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = view;
        view = finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
        target.zeroStockView = view;
    }

    /**
     * Nulling all nine fields keeps the holder from retaining its views once unbound.
     */
    @Override public void unbind(T target) {
        target.ivPic = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvPrice = null;
        target.tvVipPrice = null;
        target.ivAreaTag = null;
        target.buyLayout = null;
        target.itemLayout = null;
        target.zeroStockView = null;
    }
}
