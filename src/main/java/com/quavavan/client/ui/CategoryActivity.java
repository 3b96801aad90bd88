package com.quavavan.client.ui;

import com.quavavan.client.R;

/**
 * The category grid as a screen of its own (from the empty cart). CategoryFragment sees this
 * activity and lets it set the title on the fragment's toolbar.
 */
public class CategoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new CategoryFragment())
                    .commit();
        }
    }
}
