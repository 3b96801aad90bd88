/*
 * Wires SetIdcodeActivity's four view fields to views found by resource id in the source, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a layout missing one of these
 * ids fails during bind instead of leaving a field null.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SetIdcodeActivity$$ViewBinder<T extends SetIdcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Views whose fields have a narrower widget type go through castView. btnSave is declared as a
    // plain View, so its lookup needs no cast.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etIdcode = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source, R.id.etIdcode, "field 'etIdcode'"), R.id.etIdcode, "field 'etIdcode'");
    target.ivDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'"), R.id.ivDelete, "field 'ivDelete'");
    target.btnSave = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etIdcode = null;
    target.ivDelete = null;
    target.btnSave = null;
  }
}
