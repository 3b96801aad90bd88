/*
 * ButterKnife binder for HomeAdapter.ArticleHolder: bind looks up three views by id in source and
 * stores them in the holder's fields, casting the two typed ones, and unbind sets the same fields
 * back to null.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class HomeAdapter$ArticleHolder$$ViewBinder<T extends com.quavavan.client.adapter.HomeAdapter.ArticleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the article
    // row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.knowledgeContainer, "field 'knowledgeContainer'");
        target.knowledgeContainer = finder.castView(view, R.id.knowledgeContainer, "field 'knowledgeContainer'");
    view = finder.findRequiredView(source, R.id.moreKnowledgeView, "field 'moreKnowledgeView'");
        // No castView call because the field is declared as plain View.
        target.moreKnowledgeView = view;
    view = finder.findRequiredView(source, R.id.knowledgeScrollView, "field 'knowledgeScrollView'");
        target.knowledgeScrollView = finder.castView(view, R.id.knowledgeScrollView, "field 'knowledgeScrollView'");
  }

  @Override public void unbind(T target) {
    target.knowledgeContainer = null;
    target.moreKnowledgeView = null;
    target.knowledgeScrollView = null;
  }
}
