/*
 * Binds VipHomeFragment's toolbar, tipsView and dataView to their required layout views, clearing
 * all three in unbind. dataView is a plain View, so it is assigned directly without castView; a
 * missing id fails at bind with the field name.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.TipsView;

public class VipHomeFragment$$ViewBinder<T extends VipHomeFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    target.dataView = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tipsView = null;
    target.dataView = null;
  }
}
