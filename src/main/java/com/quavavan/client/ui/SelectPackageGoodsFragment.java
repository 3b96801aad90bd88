/*
 * Shows one set of package goods, either the required or the optional set held by the parent
 * PackageBuyFragment, as rows the user can check and whose quantity can be changed. Each row's
 * controls change its GoodsBean in place and then ask the parent to recompute the total price, so
 * the parent's lists and totals stay in step with the screen. It also subscribes to GoodsEvent2 on
 * the event bus and checks any row equal to the received goods. onCreate casts the parent
 * fragment, so this fragment must be a child of PackageBuyFragment.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.GoodsEvent2;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.functions.Action0;

public class SelectPackageGoodsFragment extends BaseFragment {

  @Bind(R.id.container) LinearLayout container;
  private PackageBuyFragment packageBuyFragment;
  private List<GoodsBean> goodsList;
  /**
   * Picks which list the parent supplies: true for required goods, false for optional.
   */
  private boolean required = false;

  public static SelectPackageGoodsFragment newInstance(boolean required) {
    SelectPackageGoodsFragment fragment = new SelectPackageGoodsFragment();
    Bundle args = new Bundle();
    args.putBoolean("isRequired", required);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Expects the arguments set by newInstance; without them getArguments() returns null and this
    // line throws.
    required = getArguments().getBoolean("isRequired");
    packageBuyFragment = (PackageBuyFragment) getParentFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_select_package_goods;
  }

  @Override protected void initData() {
    // Registered here and unregistered in onDestroyView.
    EventBusHolder.getBus().register(this);
    bindGoods();
  }

  private void bindGoods() {
    // Keeps the parent's own list, so edits below are seen by updateTotalPrice.
    goodsList = required ? packageBuyFragment.getCurrentRequiredGoods() :
        packageBuyFragment.getCurrentOptionalGoods();

    // Rows are added in list order and the spacer last, so child i of container is the row for
    // goodsList item i.
    int size = goodsList.size();
    for (int i = 0; i < size; i++) {
      final GoodsBean goods = goodsList.get(i);
      View itemView = LayoutInflater.from(context).inflate(R.layout.layout_package_buy_goods_item, container, false);
      View checkView = ButterKnife.findById(itemView, R.id.checkView);
      ImageView ivPic = ButterKnife.findById(itemView, R.id.ivPic);
      final TextView tvGoodsName = (TextView) ButterKnife.findById(itemView, R.id.tvGoodsName);
      TextView tvPrice = (TextView) ButterKnife.findById(itemView, R.id.tvPrice);
      final TextView tvCount = (TextView) ButterKnife.findById(itemView, R.id.tvCount);
      final ImageView ivCheck = (ImageView) ButterKnife.findById(itemView, R.id.ivCheck);
      ImageView ivReduce = (ImageView) ButterKnife.findById(itemView, R.id.ivReduce);
      ImageView ivIncrease = (ImageView) ButterKnife.findById(itemView, R.id.ivIncrease);

      tvGoodsName.setText(goods.name);
      tvCount.setText(goods.buy_count + "");
      tvPrice.setText(StringUtils.formatPrice(goods.vipprice));
      ivCheck.setSelected(goods.isChecked);
      // Loads the picture scaled to 80dp by 80dp with a center crop.
      ImageUtils.displayScaled(context, ivPic, goods.picture, AppContext.size80dp, AppContext.size80dp, ImageUtils.ScaleTyle.CENTER_CROP);

      // Throttled listeners ignore rapid repeat taps; tapping the picture opens the goods detail.
      RxViewUtils.setThrottledClickListener(ivPic, new Action0() {
        @Override public void call() {
          PackageGoodsDetailActivty.start(activity, goods.commodityid);
        }
      });

      RxViewUtils.setThrottledClickListener(checkView, new Action0() {
        @Override public void call() {
          // The selection is stored on the bean before the parent recomputes, so the new total
          // includes this change.
          ivCheck.setSelected(!ivCheck.isSelected());
          goods.isChecked = ivCheck.isSelected();
          packageBuyFragment.updateTotalPrice();
        }
      });

      RxViewUtils.setThrottledClickListener(ivReduce, new Action0() {
        @Override public void call() {
          // The count does not go below 1 here: with a count of 2 one tap gives 1, and taps at 1
          // do nothing.
          if (goods.buy_count != 1) {
            goods.buy_count--;
            tvCount.setText(goods.buy_count + "");
            packageBuyFragment.updateTotalPrice();
          }
        }
      });

      RxViewUtils.setThrottledClickListener(ivIncrease, new Action0() {
        @Override public void call() {
          // No upper bound on the count is applied here.
          goods.buy_count++;
          tvCount.setText(goods.buy_count + "");
          packageBuyFragment.updateTotalPrice();
        }
      });

      container.addView(itemView);
    }
    // The trailing spacer sits after every row, at child index equal to the list size.
    addSpacer();
  }

  private void addSpacer() {
    View v = LayoutInflater.from(context).inflate(R.layout.layout_space_32, container, false);
    container.addView(v);
  }

  /**
   * Compares each goods item to the event's goods with equals and checks every match, both on the
   * bean and on that row's check icon, then updates the total. An event only ever checks items; it
   * never clears them.
   */
  @Subscribe
  public void onAddPackageGoods(GoodsEvent2 event) {
    GoodsBean newGoods = event.getValue();
    int size = goodsList.size();
    for (int i = 0; i < size; i++) {
      if (goodsList.get(i).equals(newGoods)) {
        goodsList.get(i).isChecked = true;
        packageBuyFragment.updateTotalPrice();
        // Item views were added in the same order as goodsList
        container.getChildAt(i).findViewById(R.id.ivCheck).setSelected(true);
      }
    }
  }

  /**
   * Unregisters before super.onDestroyView, matching the register call in initData.
   */
  @Override public void onDestroyView() {
    EventBusHolder.getBus().unregister(this);
    super.onDestroyView();
  }

}
