/*
 * Shows the top part of a goods item: name, prices, description, pictures and spec choices. It
 * reads everything from a GoodsBean passed through the fragment arguments. newInstance stores the
 * bean as a Parcelable, onCreate reads it back, and initData fills the views, so a fragment built
 * without newInstance has no arguments to read. Tapping a picture opens a full-screen viewer
 * through the ItemClickListener callback. Tapping a spec other than the current item's posts a
 * SpecEvent over the event bus.
 */
package com.quavavan.client.ui;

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

import rx.functions.Action0;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class GiftGoodsProfileFragment extends BaseFragment implements BaseAdapter.ItemClickListener {


    @Bind(R.id.goodViewPager) HackyViewPager viewPager;
    @Bind(R.id.tvName)
    TextView tvName; // 商品名称
    @Bind(R.id.tvVipPrice)
    TextView tvVipPrice;// 会员价
    @Bind(R.id.tvPrice)
    TextView tvPrice; // 市场价
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.zeroStockView)
    View zeroStockView;
    @Bind(R.id.ivAreaTag)
    View ivAreaTag;

    /**
     * Set once in onCreate and read by every later binding and click handler.
     */
    private GoodsBean goods;
    private GoodsPictureAdapter pictureAdapter;


    public static GiftGoodsProfileFragment newInstance(GoodsBean goods) {
        GiftGoodsProfileFragment fragment = new GiftGoodsProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("entity", goods);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same "entity" key that newInstance writes.
        goods = getArguments().getParcelable("entity");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_goods_profile;
    }

    @Override
    public void initData() {
        tvName.setText(goods.name); // 商品名称
        tvVipPrice.setText(StringUtils.formatPrice(goods.vipprice)); // 会员价
        tvPrice.setText(StringUtils.formatPrice(goods.price)); // 市场价
        tvDesc.setText(goods.remark);
        // An item with iselsewhere set hides the area tag. The zero-stock view uses the same
        // "count below 1" rule as the add button in GiftGoodsDetailActivity.
        ivAreaTag.setVisibility(goods.iselsewhere? View.GONE : View.VISIBLE);
        zeroStockView.setVisibility(goods.count < 1 ? View.VISIBLE : View.GONE);

        bindPictures();
        bindSpecs();
        // The wiki view is not a bound field; its listener is attached by id.
        setClickListenersByIds(new int[]{R.id.wikiView});
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.wikiView:
                ArticlePagerActivity.start(context, goods.articlecategoryid);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Any picture opens the viewer with the whole picture list. The tapped position is not
        // passed on.
        PhotoViewActivity.start(activity, goods.pictures);
    }

    private void bindSpecs() {
        // With a null or empty spec list, no chips are added.
        if (goods.specs == null || goods.specs.size() < 1)
            return;
        for (SpecBean spec : goods.specs) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_spec, flowLayout, false);
            final TextView tvSpec = ButterKnife.findById(view, R.id.tvSpec);
            tvSpec.setText(spec.spec);
            tvSpec.setTag(spec);
            // The chip whose id matches goods.commodityid is the item being shown, so it starts
            // selected.
            if (spec.id.equals(goods.commodityid)) {
                tvSpec.setSelected(true);
            }
            RxViewUtils.setThrottledClickListener(tvSpec, new Action0() {
                @Override
                public void call() {
                    // The spec is read back from the tag set above. Tapping the chip that is
                    // already selected posts nothing.
                    SpecBean spec = (SpecBean) tvSpec.getTag();
                    if (!spec.id.equals(goods.commodityid)) {
                        EventBusHolder.getBus().post(new SpecEvent(spec));
                    }
                }
            });
            flowLayout.addView(tvSpec);
        }
    }
    public void bindPictures() {
        // With no pictures, the pager gets no adapter and the indicator is never linked to it.
        if (goods.pictures == null || goods.pictures.size() < 1)
            return;
        pictureAdapter = new GoodsPictureAdapter(context, viewPager, goods.pictures, this);
        viewPager.setAdapter(pictureAdapter);
        // The indicator is linked only after the pager has its adapter, because it takes its page
        // count from that adapter.
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
