/*
 * Binds the six view fields of LocalAlbumActivity by id and clears them on unbind. It implements
 * ButterKnife.ViewBinder directly rather than extending another binder, so toolbar is bound here
 * as well. Each id must be present in the layout, because findRequiredView fails otherwise.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

/**
 * All six views are required in activity_local_album.
 */
public class LocalAlbumActivity$$ViewBinder<T extends LocalAlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line finds the required view, casts it to the field's type, and stores it on the
        // target.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.btnDone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnDone, "field 'btnDone'"), R.id.btnDone, "field 'btnDone'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        // albumLayout is kept as a plain View, so no castView step is needed.
        target.albumLayout = (View) finder.findRequiredView(source, R.id.albumLayout, "field 'albumLayout'");
        target.albumRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.albumRecyclerView, "field 'albumRecyclerView'"), R.id.albumRecyclerView, "field 'albumRecyclerView'");
        target.tvAlbum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAlbum, "field 'tvAlbum'"), R.id.tvAlbum, "field 'tvAlbum'");
    }

    @Override public void unbind(T target) {
        // Nulling all six fields releases the views along with their hierarchy.
        target.toolbar = null;
        target.btnDone = null;
        target.recyclerView = null;
        target.albumLayout = null;
        target.albumRecyclerView = null;
        target.tvAlbum = null;
    }
}
