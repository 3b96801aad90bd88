/*
 * Binds the four splash views by id as plain Views, each required so a layout missing one fails
 * the bind, and nulls them on unbind.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SplashingActivity$$ViewBinder<T extends SplashingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No castView is needed because every target field is declared as View.
    target.icAppname = (View) finder.findRequiredView(source, R.id.icAppname, "field 'icAppname'");
    target.icCopyright = (View) finder.findRequiredView(source, R.id.icCopyright, "field 'icCopyright'");
    target.icSplashFlag = (View) finder.findRequiredView(source, R.id.icSplashFlag, "field 'icSplashFlag'");
    target.icSplashLogo = (View) finder.findRequiredView(source, R.id.icSplashLogo, "field 'icSplashLogo'");
  }

  @Override public void unbind(T target) {
    target.icAppname = null;
    target.icCopyright = null;
    target.icSplashFlag = null;
    target.icSplashLogo = null;
  }
}
