/*
 * Shows the VIP goods groups passed in as arguments, one titled section per group, with each
 * section's goods laid out two per row. newInstance stores the list in the arguments bundle,
 * onCreate reads it back, and initData builds all views once through addGoodsGroups. Tapping
 * either half of a row opens GoodsDetailActivity for that item's commodity id.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.VipGoodsGroupBean;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class VipGoodsFragment extends BaseFragment {

  @Bind(R.id.goodsContainer) LinearLayout goodsContainer;

  private List<VipGoodsGroupBean> groupList;

  public static VipGoodsFragment newInstance(List<VipGoodsGroupBean> list) {
    VipGoodsFragment fragment = new VipGoodsFragment();
    Bundle bundle = new Bundle();
    // The cast needs the caller's list to be an ArrayList; any other List implementation throws
    // ClassCastException here.
    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read from the arguments bundle, which the system restores when it recreates the fragment, so
    // the list is available then too.
    groupList = getArguments().getParcelableArrayList("list");
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_vip_goods;
  }

  @Override protected void initData() {
    addGoodsGroups();
  }

  /** 加载商品组 */
  private void addGoodsGroups() {
    // A null or empty list adds nothing, leaving goodsContainer empty.
    if (!CollectionUtils.isEmpty(groupList)) {
      int size = groupList.size();
      for (int i = 0; i < size; i++) {
        final VipGoodsGroupBean bean = groupList.get(i);
        // inflate 父布局
        View parentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_vip_goods_parent, goodsContainer, false);
        TextView titleView = (TextView) parentView.findViewById(R.id.tvCategoryName);
        // Looked up inside the inflated section, so this finds the section's own row container,
        // not the fragment's bound field with the same id. The section was inflated with
        // goodsContainer as parent but not attached, so it is added only later.
        LinearLayout containerView = (LinearLayout) parentView.findViewById(R.id.goodsContainer);
        titleView.setText(bean.groupname);
        List<GoodsBean> beanList = bean.commoditys;
        if (!CollectionUtils.isEmpty(beanList)) {
          // Rows needed for pairs, rounding up: 5 goods give (5+1)/2 = 3 rows holding indices 0–1,
          // 2–3 and 4 alone.
          int size2 = (beanList.size() + 1) / 2;
          for (int j = 0; j < size2; j++) {
            int k = j * 2;
            int h = k + 1;
            final GoodsBean bean1 = beanList.get(k);
            final GoodsBean bean2;
            // Only the last row of an odd-sized list lacks a second item; its right half then
            // keeps the layout's default content and gets no click listener.
            if (h >= beanList.size()) {
              bean2 = null;
            } else {
              bean2 = beanList.get(h);
            }
            // inflate 子布局
            View childView = LayoutInflater.from(context)
                .inflate(R.layout.layout_vip_goods_child, containerView, false);
            View view2 = childView.findViewById(R.id.layout1);
            View view3 = childView.findViewById(R.id.layout2);

            ImageView ivPic1 = (ImageView) childView.findViewById(R.id.ivPic);
            ImageView ivPic2 = (ImageView) childView.findViewById(R.id.ivPic2);
            TextView ivName1 = (TextView) childView.findViewById(R.id.tvName);
            TextView ivName2 = (TextView) childView.findViewById(R.id.tvName2);
            TextView ivDesc1 = (TextView) childView.findViewById(R.id.tvDesc);
            TextView ivDesc2 = (TextView) childView.findViewById(R.id.tvDesc2);
            TextView ivPrice1 = (TextView) childView.findViewById(R.id.tvPrice);
            TextView ivPrice2 = (TextView) childView.findViewById(R.id.tvPrice2);

            ImageUtils.displayPicture(context, ivPic1, bean1.picture);
            ivName1.setText(bean1.name);
            ivDesc1.setText(bean1.remark);
            ivPrice1.setText(StringUtils.formatPrice(bean1.price));
            RxViewUtils.setThrottledClickListener(view2, new Action0() {
              @Override public void call() {
                GoodsDetailActivity.startWithId(activity, bean1.commodityid);
              }
            });
            if (bean2 != null) {
              ImageUtils.displayPicture(context, ivPic2, bean2.picture);
              ivName2.setText(bean2.name);
              ivDesc2.setText(bean2.remark);
              ivPrice2.setText(StringUtils.formatPrice(bean2.price));
              RxViewUtils.setThrottledClickListener(view3, new Action0() {
                @Override public void call() {
                  GoodsDetailActivity.startWithId(activity, bean2.commodityid);
                }
              });
            }

            containerView.addView(childView);
          }
          // Added only inside the non-empty check, so a group whose commoditys list is empty shows
          // no title either.
          goodsContainer.addView(parentView);
        }
      }
    }
  }
}
