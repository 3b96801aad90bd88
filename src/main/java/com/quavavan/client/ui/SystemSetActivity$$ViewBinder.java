/*
 * Binds the settings screen's views to SystemSetActivity's fields, on top of those the parent
 * binder handles, and nulls them again on unbind. The Toolbar, ImageView and TextView fields go
 * through castView. The clickable rows and the exit button are plain View fields, assigned
 * directly from findRequiredView, which fails with the field description if the id is missing.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SystemSetActivity$$ViewBinder<T extends SystemSetActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first so inherited fields are bound before this subclass's fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // No cast step is needed here: feedbackView, updateView and aboutView are declared as
        // View, so the found view fits as is. The same holds for the other row fields and btnExit
        // below.
        target.feedbackView = finder.findRequiredView(source, R.id.feedbackView, "field 'feedbackView'");
        target.updateView = finder.findRequiredView(source, R.id.updateView, "field 'updateView'");
        target.aboutView = finder.findRequiredView(source, R.id.aboutView, "field 'aboutView'");
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        target.portraitView = finder.findRequiredView(source, R.id.portraitView, "field 'portraitView'");
        target.nameView = finder.findRequiredView(source, R.id.nameView, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        target.mobileView = finder.findRequiredView(source, R.id.mobileView, "field 'mobileView'");
        target.addressView = finder.findRequiredView(source, R.id.addressView, "field 'addressView'");
        target.changePasswdView = finder.findRequiredView(source, R.id.changePasswdView, "field 'changePasswdView'");
        target.btnExit = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit'");
    }

    @Override public void unbind(T target) {
        // After the parent clears its fields, each field bound above is reset to null so no view
        // stays referenced by the activity after unbind.
        super.unbind(target);

        target.toolbar = null;
        target.feedbackView = null;
        target.updateView = null;
        target.aboutView = null;
        target.ivPic = null;
        target.tvName = null;
        target.portraitView = null;
        target.nameView = null;
        target.tvMobile = null;
        target.mobileView = null;
        target.addressView = null;
        target.changePasswdView = null;
        target.btnExit = null;
    }
}
