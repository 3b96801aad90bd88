/*
 * One pager page that lists the goods of a single category for gift selection. newInstance stores
 * the category and the shared goods list in the arguments; onCreate gives the category to the
 * CategoryProductPresenter and keeps the list for the SelectGiftGoodsAdapter. Loading is lazy:
 * initData loads only if the page is already visible, and setUserVisibleHint loads when the page
 * later becomes visible with nothing loaded yet.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.SelectGiftGoodsAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.mvp.CategoryProductContract;
import com.quavavan.client.mvp.CategoryProductPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

public class SelectGiftGoodsFragment extends ListPresenterFragment<ListAdapter<GoodsBean>, CategoryProductPresenter, GoodsBean>
    implements BaseAdapter.ItemClickListener<GoodsBean>, CategoryProductContract.View2 {

  /**
   * Shared list passed in from the activity; createGoodsAdapter hands it to each adapter next to
   * the category's own items.
   */
  private List<GoodsBean> goodsList;

  @Override public ListAdapter createAdapter(List entities) {
    return createGoodsAdapter(entities);
  }

  @Override protected LifecycleCallbacks createPresenter() {
    return createCategoryPresenter();
  }

  public static SelectGiftGoodsFragment newInstance(CategoryBean category, List<GoodsBean> list) {
    SelectGiftGoodsFragment fragment = new SelectGiftGoodsFragment();
    Bundle args = new Bundle();
    args.putParcelable("entity", category);
    // The cast needs an ArrayList at run time; any other List type throws ClassCastException.
    args.putParcelableArrayList("list", (ArrayList<GoodsBean>) list);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_select_gift_goods;
  }

  public SelectGiftGoodsAdapter createGoodsAdapter(List<GoodsBean> entities) {
    return new SelectGiftGoodsAdapter(context, entities, goodsList, this);
  }

  protected CategoryProductPresenter createCategoryPresenter() {
    return new CategoryProductPresenter(context, this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the presenter never gets a category and goodsList stays null.
    if (getArguments() != null) {
      goodsList = getArguments().getParcelableArrayList("list");
      CategoryBean category = getArguments().getParcelable("entity");
      ((CategoryProductPresenter) getPresenter()).setCategory(category);
    }
  }

  /**
   * Loads only when the page becomes visible, the activity is created, and hasNoItems() returns
   * true.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // ViewPager can change the hint before the fragment's views exist, so activityCreated blocks
    // an early load. hasNoItems stops a reload each time the user swipes back to a page that
    // already has goods.
    if (getUserVisibleHint() && activityCreated && ((CategoryProductPresenter) getPresenter()).hasNoItems()) {
      ((CategoryProductPresenter) getPresenter()).onLoad();
    }
  }

  @Override public void initData() {
    super.initData();
    // Shown by the tips view when the category has no goods.
    tipsView.setEmptyMessage("该分类下暂无商品");
    getRecyclerView().setLayoutManager(linearLayoutManager);

    // Covers a page that is already visible when its views are set up, since setUserVisibleHint
    // loads only once activityCreated is true.
    if (getUserVisibleHint()) {
      ((CategoryProductPresenter) getPresenter()).onLoad();
    }
  }

  public void onItemClick(View view, int position, GoodsBean goods) {
    // Tapping the cart icon only shows a toast; a tap on any other part of the item opens the
    // goods detail by commodityid.
    if (view.getId() == R.id.ivCart) {
      showToast("商品已加入您的礼单");
    } else {
      GiftGoodsDetailActivity.start(activity, goods.commodityid);
    }
  }

}
