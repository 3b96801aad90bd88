/*
 * Fills the upper part of a goods detail page from a GoodsBean passed as the "entity" argument:
 * name, VIP and normal prices, remark, area tag, stock and off-sale badges, a paged picture
 * gallery, a row of spec chips and a gift button. onAttach keeps the host as GoodsDetailActivity
 * and uses it for navigation. Picking a different spec posts a SpecEvent on the shared event bus
 * instead of calling the activity, and tapping a picture opens the full viewer at that position.
 * The gift button repeats the activity's login and VIP checks before opening the gift screen.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.GoodsPictureAdapter;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.SpecBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.SpecEvent;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import org.apmem.tools.layouts.FlowLayout;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class GoodsProfileFragment extends BaseFragment implements BaseAdapter.ItemClickListener {

  @Bind(R.id.goodViewPager)
  HackyViewPager viewPager;
  @Bind(R.id.tvName)
  TextView tvName;
  @Bind(R.id.tvPrice)
  TextView tvPrice;
  @Bind(R.id.tvVipPrice)
  TextView tvVipPrice;
  @Bind(R.id.indicator)
  CirclePageIndicator indicator;
  @Bind(R.id.flowLayout)
  FlowLayout flowLayout;
  @Bind(R.id.giftView)
  View giftView;
  @Bind(R.id.tvDesc)
  TextView tvDesc;
  private GoodsBean goods;
  @Bind(R.id.zeroStockView)
  View zeroStockView;
  @Bind(R.id.offsaleView)
  View offsaleView;
  @Bind(R.id.ivAreaTag)
  View ivAreaTag;

  private GoodsPictureAdapter pictureAdapter;
  private GoodsDetailActivity activity2;

  public static GoodsProfileFragment newInstance(GoodsBean goods) {
    GoodsProfileFragment fragment = new GoodsProfileFragment();
    Bundle args = new Bundle();
    args.putParcelable("entity", goods);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast means this fragment can only be attached to a GoodsDetailActivity; any other host
    // throws ClassCastException here.
    activity2 = (GoodsDetailActivity) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike GoodsDetailFragment, the arguments are read without a null check, so the fragment
    // must be created through newInstance.
    goods = getArguments().getParcelable("entity");
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_goods_profile;
  }

  @Override public void initData() {
    tvName.setText(goods.name);
    tvVipPrice.setText(StringUtils.formatPrice(goods.vipprice));
    tvPrice.setText(StringUtils.formatPrice(goods.price));
    tvDesc.setText(goods.remark);
    // iselsewhere true hides the area tag; false shows it.
    ivAreaTag.setVisibility(goods.iselsewhere ? View.GONE : View.VISIBLE);
    // The badges never both show: status 0 shows only off-sale; otherwise zero-stock shows when
    // count is below 1, so count 0 shows it and count 3 hides it.
    if (goods.status == 0) {//已经下架
      offsaleView.setVisibility(View.VISIBLE);
      zeroStockView.setVisibility(View.GONE);
    } else {
      offsaleView.setVisibility(View.GONE);
      zeroStockView.setVisibility(goods.count < 1 ? View.VISIBLE : View.GONE);
    }
    //设置图片
    setupPictures();
    //商品规格
    addSpecViews();
    updateGiftView();
    // wikiView has no bound field, so it is wired by id together with giftView.
    setClickListenersByIds(R.id.wikiView, R.id.giftView);
  }

  @Override protected void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.giftView:
        if (!isLogin()) {
          navigateTo(activity2, LoginActivity.class);
          return;
        }
        if (goods.salesCategory == 2 && !isVip()) {//VIP商品！！
          showToast("抱歉，该商品属于VIP特供！");
          return;
        }
        CreateGiftActivity.start(activity2, goods);
        break;
      case R.id.wikiView:
        // Opens the articles for the goods' article category; this branch has no login check.
        ArticlePagerActivity.start(context, goods.articlecategoryid);
        break;
    }
  }

  @Override public void onItemClick(View view, int position, Object item) {
    // position is the index the adapter reports, so the viewer opens on the tapped picture from
    // the same goods.pictures list.
    PhotoViewActivity.start(activity2, goods.pictures, position);
  }

  private void updateGiftView() {
    //：status != 0 && count >= 1 && isgifts
    if (goods.status == 0 || goods.count < 1 || !goods.isgifts) {
      giftView.setVisibility(View.GONE);
    } else {
      giftView.setVisibility(View.VISIBLE);
    }
  }

  private void addSpecViews() {
    // A null or empty spec list adds no chips.
    if (goods.specs != null && goods.specs.size() >= 1) {
      for (final SpecBean spec : goods.specs) {
        // attachToRoot is false because the chip is added to flowLayout by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_spec, flowLayout, false);
        TextView specView = ButterKnife.findById(view, R.id.tvSpec);
        specView.setText(spec.spec);
        specView.setTag(spec);//赋予一个对象
        // Only the chip whose spec id equals the goods' commodityid starts out selected.
        if (spec.id.equals(goods.commodityid)) {//选择当前规格
          specView.setSelected(true);
        }
        RxViewUtils.setThrottledClickListener(specView, () -> {
          // The spec is read back from the tag set above; tapping the current spec posts nothing,
          // and any other spec posts a SpecEvent for listeners on the bus.
          SpecBean spec1 = (SpecBean) specView.getTag();
          if (!spec1.id.equals(goods.commodityid)) {
            EventBusHolder.getBus().post(new SpecEvent(spec1));
          }
        });
        flowLayout.addView(specView);
      }
    }
  }

  /**
   * 实例化照片浏览器和照片页面
   */
  public void setupPictures() {
    // An empty list returns early and leaves the pager and indicator without an adapter; a list
    // with pictures gets an adapter with this fragment as its item click listener.
    if (goods.pictures != null && goods.pictures.size() < 1) {
      return;
    }
    pictureAdapter = new GoodsPictureAdapter(context, viewPager, goods.pictures, this);
    viewPager.setAdapter(pictureAdapter);
    // The indicator is attached after the adapter is set, and the pager then starts on the first
    // picture.
    indicator.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
  }
}
