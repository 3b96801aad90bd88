/*
 * Screen whose toolbar is titled with the about string and whose text view shows the app's version
 * name, read through AppUtils.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.dalretec.android.utils.AppUtils;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvName)
    TextView tvName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        setupToolbarRes(toolbar, R.string.about);
        tvName.setText(AppUtils.getVersionName(this));
    }
}
