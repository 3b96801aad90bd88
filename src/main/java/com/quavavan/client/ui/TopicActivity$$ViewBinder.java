/*
 * Binds TopicActivity's toolbar and JazzyViewPager fields after the parent binder, casting each
 * found view to its field type, and nulls both on unbind after the parent has unbound.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

public class TopicActivity$$ViewBinder<T extends TopicActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.toolbar = null;
        target.viewPager = null;
    }
}
