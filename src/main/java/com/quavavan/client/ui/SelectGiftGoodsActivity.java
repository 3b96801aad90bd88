/*
 * Lets the user browse gift goods by category, with one tab and pager page per category. start
 * passes a goods list under "list"; initData keeps it and hands it to every page through the pager
 * adapter, then asks the CachedCategoryPresenter to load categories. The presenter drives the
 * screen through showLoadingState, showData and showNetworkError, and showData builds the pager
 * from the returned categories.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.SelectGiftGoodsPagerAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.mvp.BaseView;
import com.quavavan.client.mvp.CachedCategoryPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.widgets.PagerSlidingTabStrip;
import com.dalretec.android.widgets.TipsView;

import java.util.ArrayList;
import java.util.List;

public class SelectGiftGoodsActivity extends PresenterActivity
    implements BaseView<List<CategoryBean>> {

  @Bind(R.id.tabs) PagerSlidingTabStrip tabs;
  @Bind(R.id.viewPager) ViewPager vPager;
  @Bind(R.id.tipsView) TipsView tipsView;
  @Bind(R.id.dataView) View dataView;
  /**
   * Replaced in initData by the list from the intent, which is null if the extra is missing.
   */
  private List<GoodsBean> goodsList = new ArrayList<>();

  @Override protected LifecycleCallbacks createPresenter() {
    return createCachedCategoryPresenter();
  }

  /**
   * initData and onRetry cast getPresenter() to CachedCategoryPresenter, so this type must
   * match.
   */
  protected CachedCategoryPresenter createCachedCategoryPresenter() {
    return new CachedCategoryPresenter(appContext, this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_select_gift_goods;
  }

  @Override protected void initData() {
    super.initData();
    setupToolbar(toolbar, "礼品选购");
    goodsList = getIntent().getParcelableArrayListExtra("list");
    ((CachedCategoryPresenter) getPresenter()).onLoad();
  }

  /**
   * Every retry runs the base behaviour and then starts another category load.
   */
  @Override public void onRetry() {
    super.onRetry();
    ((CachedCategoryPresenter) getPresenter()).onLoad();
  }

  @Override public void showLoadingState() {
    // Content stays hidden while loading, until showData makes it visible again.
    dataView.setVisibility(View.GONE);
    tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
  }

  public void showData(List<CategoryBean> items) {
    tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
    dataView.setVisibility(View.VISIBLE);
    setupPager(items);
  }

  @Override public void showNetworkError(Throwable e) {
    showToast(e.getMessage());
    // On failure dataView stays hidden from showLoadingState, and onRetry starts a new load.
    tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
  }

  private void setupPager(List<CategoryBean> items) {
    // A limit equal to the category count keeps every page alive once created, so switching tabs
    // does not rebuild them; for 6 categories the limit is 6. ViewPager raises a value below 1,
    // such as an empty list's 0, to 1.
    vPager.setOffscreenPageLimit(items.size());
    SelectGiftGoodsPagerAdapter adapter = new SelectGiftGoodsPagerAdapter(getSupportFragmentManager(), items, goodsList);
    vPager.setAdapter(adapter);
    tabs.setViewPager(vPager);
    styleTabStrip(tabs, AppContext.displayMetrics);
    // Always opens on the first category.
    vPager.setCurrentItem(0);
  }

  public static void start(Context context, List<GoodsBean> list) {
    Intent starter = new Intent(context, SelectGiftGoodsActivity.class);
    // The cast needs an ArrayList at run time; any other List type throws ClassCastException.
    starter.putParcelableArrayListExtra("list", (ArrayList<GoodsBean>) list);
    context.startActivity(starter);
  }

}
