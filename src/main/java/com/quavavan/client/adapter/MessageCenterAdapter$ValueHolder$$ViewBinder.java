/*
 * Fills the four view fields of a MessageCenterAdapter.ValueHolder from an inflated row and clears
 * them again. bind must run before the holder reads any field, and unbind leaves every field null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class MessageCenterAdapter$ValueHolder$$ViewBinder<T extends MessageCenterAdapter.ValueHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up with findRequiredView, so a row layout lacking ivPic, tvTitle, tvTime
     * or tvDesc fails here, naming the quoted field, rather than later. castView then checks that
     * the found view matches the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = (ImageView) finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    }

    @Override
    public void unbind(T target) {
        target.ivPic = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvDesc = null;
    }
}
