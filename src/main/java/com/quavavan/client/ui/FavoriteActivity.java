/*
 * Shows the signed-in user's favorites as a two-page pager (goods, then articles) under a tab
 * strip. initData either sends a signed-out user to the login screen or sets the toolbar and
 * builds the pager. The caller picks the opening page through the "index" extra that start puts
 * into the intent, which showSubmitProgress reads when it builds the pager.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.FavoritePagerAdapter;
import com.dalretec.android.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.viewPager)
    ViewPager vPager;

    private FavoritePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initData() {
        // When isLogin() returns false, the activity opens LoginActivity and closes, so the
        // pager is never built.
        if(!isLogin()){
            navigateTo(this, LoginActivity.class);
            finish();
        }else{
            setupToolbarRes(toolbar, R.string.my_favorite);
            showSubmitProgress();
        }
    }

    private void showSubmitProgress() {

        // Defaults to 1 when the extra is absent, which selects the first page further down.
        int index = getIntent().getIntExtra("index", 1);

        //初始化ViewPager
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.goods_favorite));
        list.add(getString(R.string.article_favorite));

        // The limit equals the page count (2), so both tab fragments stay alive while the user
        // switches between them.
        vPager.setOffscreenPageLimit(list.size());
        pagerAdapter = new FavoritePagerAdapter(getSupportFragmentManager(), list);
        vPager.setAdapter(pagerAdapter);
        //初始化导航标签
        tabs.setViewPager(vPager);

        styleTabStrip(tabs, AppContext.displayMetrics);

        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the options menu on every page change so it can match the selected tab.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Maps index 1 to page 0 and any other value to page 1. For example, start(ctx, 2) opens
        // the second tab, and so do 0 or 5.
        vPager.setCurrentItem(index == 1 ? 0 : 1);
    }

    /**
     * Launch helper: the index becomes the "index" extra that showSubmitProgress turns into the
     * initial page.
     */
    public static void start(Context context, int index){
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }
}
