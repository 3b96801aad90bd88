/*
 * Binds the goods detail activity's own fields to views in its layout after the parent binder has
 * bound the inherited ones, and clears the same fields on unbind. Typed fields (TextView,
 * DragPagingLayout, RelativeLayout) pass through castView, while btnNotice and btnCart are kept as
 * plain View and skip the cast.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.tbscrollview.DragPagingLayout;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first lets PresenterActivity's binder fill its inherited fields before this
    // class's own are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.dragLayout, "field 'dragLayout'");
    target.dragLayout = finder.castView(view, R.id.dragLayout, "field 'dragLayout'");
    target.btnNotice = finder.findRequiredView(source, R.id.btnNotice, "field 'btnNotice'");
    target.btnCart = finder.findRequiredView(source, R.id.btnCart, "field 'btnCart'");
    view = finder.findRequiredView(source, R.id.cartView, "field 'cartView'");
    target.cartView = finder.castView(view, R.id.cartView, "field 'cartView'");
    view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btnBuy, "field 'btnBuy'");
  }

  /**
   * Unbind mirrors bind: the parent's fields are cleared first, then the six fields bound above.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCount = null;
    target.dragLayout = null;
    target.btnNotice = null;
    target.btnCart = null;
    target.cartView = null;
    target.btnBuy = null;
  }
}
