/*
 * Fills the six view fields of a MessageListAdapter.ValueHolder from an inflated row and nulls
 * them again in unbind. itemLayout and topSpace are stored as plain View, so any view type serves
 * for them.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class MessageListAdapter$ValueHolder$$ViewBinder<T extends MessageListAdapter.ValueHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, naming the quoted field, when an id is absent from the row. castView
     * checks that tvDate, tvTitle, tvDesc and ivPic match their declared TextView or ImageView
     * types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = (ImageView) finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = (View) finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
        view = (View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = view;
        view = (View) finder.findRequiredView(source, R.id.topSpace, "field 'topSpace'");
        target.topSpace = view;
    }

    /**
     * Nulling every field drops the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvTitle = null;
        target.ivPic = null;
        target.tvDesc = null;
        target.itemLayout = null;
        target.topSpace = null;
    }
}
