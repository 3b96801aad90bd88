/*
 * Binds PackageBuyFragment's eleven views by id from source, using findRequiredView so a missing
 * id fails the bind. Fields typed narrower than View are cast with castView, and the three
 * duration rows, declared as View, are assigned without a cast. unbind nulls the same eleven
 * fields so the target stops referencing the views.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageBuyFragment$$ViewBinder<T extends PackageBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.requiredMenuLayout, "field 'requiredMenuLayout'");
    // castView throws on a type mismatch with a message naming the id and field, rather than
    // leaving a bare ClassCastException for later.
    target.requiredMenuLayout = (LinearLayout) finder.castView(view, R.id.requiredMenuLayout, "field 'requiredMenuLayout'");
    view = finder.findRequiredView(source, R.id.optionalMenuLayout, "field 'optionalMenuLayout'");
    target.optionalMenuLayout = (LinearLayout) finder.castView(view, R.id.optionalMenuLayout, "field 'optionalMenuLayout'");
    view = finder.findRequiredView(source, R.id.ivCheck1, "field 'ivCheck1'");
    target.ivCheck1 = (ImageView) finder.castView(view, R.id.ivCheck1, "field 'ivCheck1'");
    view = finder.findRequiredView(source, R.id.duration1, "field 'duration1'");
    target.duration1 = view;
    view = finder.findRequiredView(source, R.id.ivCheck2, "field 'ivCheck2'");
    target.ivCheck2 = (ImageView) finder.castView(view, R.id.ivCheck2, "field 'ivCheck2'");
    view = finder.findRequiredView(source, R.id.duration2, "field 'duration2'");
    target.duration2 = view;
    view = finder.findRequiredView(source, R.id.ivCheck3, "field 'ivCheck3'");
    target.ivCheck3 = (ImageView) finder.castView(view, R.id.ivCheck3, "field 'ivCheck3'");
    view = finder.findRequiredView(source, R.id.duration3, "field 'duration3'");
    target.duration3 = view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = (TextView) finder.castView(view, R.id.btnNext, "field 'btnNext'");
  }

  /**
   * Nulls the fields in the same order they were bound; there is no super call because this binder
   * implements ViewBinder directly instead of extending another binder.
   */
  @Override public void unbind(T target) {
    target.requiredMenuLayout = null;
    target.optionalMenuLayout = null;
    target.ivCheck1 = null;
    target.duration1 = null;
    target.ivCheck2 = null;
    target.duration2 = null;
    target.ivCheck3 = null;
    target.duration3 = null;
    target.tvDate = null;
    target.tvTotalPrice = null;
    target.btnNext = null;
  }
}
