/*
 * Attaches the web view, progress bar and tips view of WebviewActivity by id via ButterKnife,
 * throwing if any required id is missing from the source. unbind sets the same three fields back
 * to null so the activity releases them after teardown.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.tipsView = finder.castView((View) finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'"), R.id.tipsView, "field 'tipsView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.progressBar = null;
        target.tipsView = null;
    }
}
