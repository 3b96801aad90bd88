/*
 * Binds the detail screen's two buttons, count text, quantity steppers and two action rows into
 * the activity's fields, after the PresenterActivity binder has bound the inherited ones. unbind
 * clears them again.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageGoodsDetailActivty$$ViewBinder<T extends PackageGoodsDetailActivty> extends PresenterActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, and castView
   * does the same when the view has the wrong type. Fields declared as plain View take the found
   * view without a cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btnBuy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.ivReduce, "field 'ivReduce'");
    target.ivReduce = view;
    view = finder.findRequiredView(source, R.id.ivIncrease, "field 'ivIncrease'");
    target.ivIncrease = view;
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.buyLayout, "field 'buyLayout'");
    target.buyLayout = view;
    view = finder.findRequiredView(source, R.id.addLayout, "field 'addLayout'");
    target.addLayout = view;
  }

  /**
   * Superclass fields are released first, then each of the seven fields that bind set is nulled.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnAdd = null;
    target.btnBuy = null;
    target.ivReduce = null;
    target.ivIncrease = null;
    target.tvCount = null;
    target.buyLayout = null;
    target.addLayout = null;
  }
}
