/*
 * Fills and clears the five view fields of AgentsArticleAdapter.ValueHolder: bind finds each id in
 * the source with the ButterKnife finder and casts the image and text views to their field types,
 * and unbind sets every field back to null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AgentsArticleAdapter$ValueHolder$$ViewBinder<T extends AgentsArticleAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    // itemLayout is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = view;
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTitle = null;
    target.ivPic = null;
    target.tvDesc = null;
    target.itemLayout = null;
  }
}
