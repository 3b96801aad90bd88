/*
 * Binds AgentsArticleActivity's toolbar with ButterKnife after the ListPresenterActivity binder
 * has bound the inherited fields, and unbinds in that same order.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AgentsArticleActivity$$ViewBinder<T extends AgentsArticleActivity>
        extends ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
