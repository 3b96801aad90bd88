/*
 * Shows a goods item's description in a web view: newInstance stores the goods under the "entity"
 * argument, onCreate reads it back, and initData hands goods.description to loadUrl from
 * WebViewFragment.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;

public class GoodsDetailFragment extends WebViewFragment {

  private GoodsBean goods;

  public static GoodsDetailFragment newInstance(GoodsBean goods) {
    GoodsDetailFragment fragment = new GoodsDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("entity", goods);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      goods = getArguments().getParcelable("entity");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_goods_detail;
  }

  @Override public void initData() {
    super.initData();
    loadUrl(goods.description);
  }

  @Override protected void onViewClicked(View v) {

  }
}
