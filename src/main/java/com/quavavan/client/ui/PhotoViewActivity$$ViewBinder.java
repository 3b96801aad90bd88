/*
 * Binds the four views PhotoViewActivity uses (the pager, back button, counter text and top bar)
 * and nulls them on unbind. All four are required, so a layout missing any of these ids fails at
 * bind time. Two field names differ from their ids: vPager is bound to R.id.viewPager and tvNum to
 * R.id.tvCount, as their @Bind annotations say.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.vPager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'vPager'"), R.id.viewPager, "field 'vPager'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvNum'"), R.id.tvCount, "field 'tvNum'");
        target.topOperateView = (View) finder.findRequiredView(source, R.id.topOperateView, "field 'topOperateView'");
    }

    @Override public void unbind(T target) {
        target.vPager = null;
        target.ivBack = null;
        target.tvNum = null;
        target.topOperateView = null;
    }
}
