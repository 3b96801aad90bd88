/*
 * Lists the goods of one group as a column of rows inside container, and each row opens the goods
 * detail screen when tapped. The list travels in the fragment arguments under "list". onCreate
 * reads it back, and initData turns it into views, ending with a spacer.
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
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PackageGoodsFragment extends BaseFragment {
    @Bind(R.id.container)
    LinearLayout container;
    private List<GoodsBean> goodsList;

    /**
     * The list must be an ArrayList, because it is cast to one for putParcelableArrayList; any
     * other List type throws ClassCastException.
     */
    public static PackageGoodsFragment newInstance(List<GoodsBean> list) {
        PackageGoodsFragment fragment = new PackageGoodsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list",(ArrayList<GoodsBean>)list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is read from the arguments rather than held from newInstance, so it comes back when
     * the system recreates the fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsList = getArguments().getParcelableArrayList("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_goods;
    }

    @Override
    protected void initData() {
        addGoodsViews();
    }

    /**
     * Each row is inflated against container without attaching, so it gets container's layout
     * params, and is then added explicitly. An empty list produces only the spacer.
     */
    private void addGoodsViews(){
        int size = goodsList.size();
        for(int i=0;i<size;i++){
            final GoodsBean goods = goodsList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_package_goods_item, container, false);
            ImageView ivPic = (ImageView) ButterKnife.findById(view, R.id.ivPic);
            TextView tvGoodsName = (TextView) ButterKnife.findById(view, R.id.tvGoodsName);
            TextView tvPrice = (TextView) ButterKnife.findById(view, R.id.tvPrice);
            View ivOrderedTag = ButterKnife.findById(view, R.id.ivOrderedTag);
            View ivNewGoodsTag = ButterKnife.findById(view, R.id.ivNewSaleTag);
            // The ordered tag shows only when isbuy is exactly 1; any other value hides it. The
            // price shown is vipprice.
            ivOrderedTag.setVisibility(goods.isbuy==1?View.VISIBLE:View.GONE);
            tvGoodsName.setText(goods.name);
            tvPrice.setText(StringUtils.formatPrice(goods.vipprice));
            ImageUtils.displayScaled(context,ivPic,goods.picture, AppContext.goodsImageSize, AppContext.goodsImageSize,
                    ImageUtils.ScaleTyle.CENTER_CROP);
            // The listener captures this row's own goods, so each row opens the detail screen for
            // its own commodityid.
            RxViewUtils.setThrottledClickListener(view,new Action0() {
                @Override
                public void call() {
                    PackageGoodsDetailActivty.start(activity,goods.commodityid);
                }
            });
            container.addView(view);
        }
        addSpacer();
    }

    private void addSpacer(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_space_32, container, false);
        container.addView(view);
    }

}
