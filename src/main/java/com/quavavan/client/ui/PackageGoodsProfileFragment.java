/*
 * Shows one goods item of a package from a GoodsBean passed in through fragment arguments.
 * newInstance stores the bean, onCreate reads it back, and initData fills the name, price,
 * description, a zero-stock marker, a picture pager with page dots and selected spec chips. Taps
 * route elsewhere: a picture opens the full-screen viewer with every picture, the wiki view opens
 * the item's article category, and a spec chip may post a SpecEvent on the shared bus.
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

public class PackageGoodsProfileFragment extends BaseFragment implements BaseAdapter.ItemClickListener {

    @Bind(R.id.goodViewPager)
    HackyViewPager viewPager;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.zeroStockView)
    View zeroStockView;
    private GoodsBean goodsBean;

    private GoodsPictureAdapter pictureAdapter;

    /**
     * Use this factory so the arguments exist; onCreate reads the bean back under the same
     * "entity" key.
     */
    public static PackageGoodsProfileFragment newInstance(GoodsBean goodsBean) {
        PackageGoodsProfileFragment fragment = new PackageGoodsProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", goodsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData dereferences goodsBean throughout, so this must run first.
        goodsBean = getArguments().getParcelable("entity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_goods_profile;
    }

    @Override
    public void initData() {
        tvName.setText(goodsBean.name);
        tvPrice.setText(StringUtils.formatPrice(goodsBean.vipprice));
        tvDesc.setText(goodsBean.remark);
        // Any count below one shows the marker: a count of 0 gives VISIBLE, a count of 3 gives
        // GONE.
        zeroStockView.setVisibility(goodsBean.count < 1 ? View.VISIBLE : View.GONE);
        setupPictures();
        addSpecViews();
        // Clicks on the wiki view are routed to onViewClicked.
        setClickListenersByIds(new int[]{R.id.wikiView});
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.wikiView:
                ArticlePagerActivity.start(activity, goodsBean.articlecategoryid);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object entity) {
        // The tapped position is ignored; the viewer always gets the whole picture list.
        PhotoViewActivity.start(activity, goodsBean.pictures);
    }

    /**
     * Only specs whose id equals the item's commodityid get a chip, and each such chip starts
     * selected.
     */
    private void addSpecViews() {
        if (goodsBean.specs == null || goodsBean.specs.size() < 1)
            return;

        for (final SpecBean spec : goodsBean.specs) {
            if (spec.id.equals(goodsBean.commodityid)) {
                // Inflated against flowLayout for its layout params but not attached; the text
                // view is added below.
                View specView = LayoutInflater.from(context).inflate(R.layout.layout_spec, flowLayout, false);
                final TextView tvSpec = (TextView) ButterKnife.findById(specView, R.id.tvSpec);
                tvSpec.setText(spec.spec);
                // The tag carries the spec so the click handler can read it back from the view.
                tvSpec.setTag(spec);
                tvSpec.setSelected(true);
                // The throttled listener stops quick repeated taps from firing the handler more
                // than once.
                RxViewUtils.setThrottledClickListener(tvSpec, new Action0() {
                    @Override
                    public void call() {
                        SpecBean specBean = (SpecBean) tvSpec.getTag();
                        // Only announce a change when a different spec was picked
                        if (!specBean.id.equals(goodsBean.commodityid)) {
                            EventBusHolder.getBus().post(new SpecEvent(specBean));
                        }
                    }
                });
                flowLayout.addView(tvSpec);
            }
        }
    }

    public void setupPictures() {
        // An empty picture list leaves the pager without an adapter or indicator.
        if (goodsBean.pictures != null && goodsBean.pictures.size() < 1)
            return;
        pictureAdapter = new GoodsPictureAdapter(context, viewPager, goodsBean.pictures, this);
        viewPager.setAdapter(pictureAdapter);
        // The page indicator reads its page count from the pager's adapter, so the adapter must be
        // set first.
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
