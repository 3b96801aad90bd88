/*
 * Shows article categories as swipeable tabs, each page built by ArticlePagerAdapter. onCreate
 * runs initData, which sets the title and reads the category id from the intent, and then asks the
 * CategoryPresenter2 to load. The presenter answers with showLoadingState, showData or
 * showNetworkError. showData builds the pager and opens the requested category when it is in the
 * list, otherwise the first page. onRetry calls loadCategories. Callers open the screen through
 * start, which places the category id in the "id" extra.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.ArticlePagerAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.mvp.BaseView;
import com.quavavan.client.mvp.CategoryPresenter2;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.PagerSlidingTabStrip;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

public class ArticlePagerActivity extends PresenterActivity implements BaseView<List<CategoryBean>>{

    private String categoryId;
    @Bind(R.id.tabs) PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager) ViewPager vPager;

    @Override
    protected LifecycleCallbacks createPresenter() {
        // Despite the helper's name, this only builds a CategoryPresenter2 with the app context
        // and this activity as its view.
        return showSubmitProgress();
    }

    protected CategoryPresenter2 showSubmitProgress() {
        return new CategoryPresenter2(appContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // categoryId must be read before the load, because setupPager reads it when the data
        // arrives.
        initData();
        ((CategoryPresenter2) getPresenter()).onLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_pager;
    }

    @Override
    public void initData() {
        super.initData();
        setToolbarTitle(toolbar, getString(R.string.wiki_article));
        categoryId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onViewClicked(View v) {
    }

    @Override
    public void showLoadingState() {
        dataView.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    @Override
    public void showData(List<CategoryBean> data) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        setupPager(data);
    }

    /**
     * A network error shows the failure state; its retry loads the categories again.
     */
    @Override
    public void showNetworkError(Throwable throwable) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void onRetry() {
        ((CategoryPresenter2) getPresenter()).loadCategories();
    }

    private void setupPager(List<CategoryBean> categories) {
        // Setting the offscreen limit to the category count keeps every page alive; with 5
        // categories the limit is 5.
        vPager.setOffscreenPageLimit(categories.size());
        ArticlePagerAdapter pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), categories);
        vPager.setAdapter(pagerAdapter);
        tabs.setViewPager(vPager);
        styleTabStrip(tabs, AppContext.displayMetrics);
        // indexOf compares the listed categories with a probe that carries only the id, using
        // CategoryBean.equals. If nothing matches, -1 falls back to the first page.
        if (!StringUtils.isEmpty(categoryId)) {
            CategoryBean category = new CategoryBean();
            category.id = categoryId;
            int index = categories.indexOf(category);
            vPager.setCurrentItem(index != -1 ? index : 0);
        } else {
            vPager.setCurrentItem(0);
        }
    }

    /**
     * The id is read back in initData and used to choose the page to open.
     */
    public static void start(Context context, String category) {
        Intent intent = new Intent(context, ArticlePagerActivity.class);
        intent.putExtra("id", category);
        context.startActivity(intent);
    }
}
