/*
 * Shows every goods group at once as a titled section, with its goods laid out two per row and
 * each cell opening the goods detail screen. Groups come from the "list" argument, read in
 * onCreate, and initData turns them into section views added to goodsContainer. Unlike
 * PackageGoodsHomeFragment there is no selection state.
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

import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.PackageGoodsGroupBean;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PackageGoodsHomeFragment_v2 extends BaseFragment {

    private List<PackageGoodsGroupBean> goodsGroups;
    @Bind(R.id.goodsContainer)
    LinearLayout goodsContainer;

    /**
     * The list must be an ArrayList, or the cast throws ClassCastException.
     */
    public static PackageGoodsHomeFragment_v2 newInstance(List<PackageGoodsGroupBean> list) {
        PackageGoodsHomeFragment_v2 fragment = new PackageGoodsHomeFragment_v2();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", (ArrayList<PackageGoodsGroupBean>)list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsGroups = getArguments().getParcelableArrayList("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_goods_home_v2;
    }

    @Override
    protected void initData() {
        addGoodsRows();
    }

    private void addGoodsRows(){
        // A null or empty group list adds nothing. Each section's inner LinearLayout is looked up
        // inside the inflated section under R.id.goodsContainer, the same id as this fragment's
        // field, so rows go into the section and not the outer container.
        if (!CollectionUtils.isEmpty(goodsGroups)) {
            int goodsProviderCount = goodsGroups.size();
            for (int i=0;i<goodsProviderCount;i++) {
                PackageGoodsGroupBean groupBean = goodsGroups.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_vip_goods_parent, goodsContainer, false);
                TextView tvCategoryName = (TextView) ButterKnife.findById(view, R.id.tvCategoryName);
                LinearLayout container = (LinearLayout) ButterKnife.findById(view, R.id.goodsContainer);
                tvCategoryName.setText(groupBean.categoryname);
                List<GoodsBean> commoditys = groupBean.commoditys;

                // A group with no goods is skipped whole: its section view, header included, is
                // never added.
                if(!CollectionUtils.isEmpty(commoditys)){
                    int goodsCount = commoditys.size();
                    // two goods per row; the second slot stays empty for an odd count
                    int rowCount = (goodsCount+1)/2;
                    // Example: 5 goods give (5+1)/2 = 3 rows. Row j uses indexes 2j and 2j+1, so
                    // the last row takes index 4 and index 5, and 5 >= 5 leaves goods2 null.
                    for(int j=0;j<rowCount;j++){
                        final int index1 = 2*j;
                        final int index2 = index1+1;
                        final GoodsBean goods1 = commoditys.get(index1);
                        final GoodsBean goods2 = index2 >=commoditys.size()?null:commoditys.get(index2);
                        View item = LayoutInflater.from(context).inflate(R.layout.layout_vip_goods_child, container, false);
                        View layout1 = ButterKnife.findById(item, R.id.layout1);
                        View layout2 = ButterKnife.findById(item, R.id.layout2);
                        ImageView ivPic_1 = (ImageView) ButterKnife.findById(item, R.id.ivPic);
                        ImageView ivPic_2= (ImageView) ButterKnife.findById(item, R.id.ivPic2);
                        TextView tvName1= (TextView) ButterKnife.findById(item, R.id.tvName);
                        TextView tvName2= (TextView) ButterKnife.findById(item, R.id.tvName2);
                        TextView tvOffer1 = (TextView) ButterKnife.findById(item, R.id.tvDesc);
                        TextView tvOffer2 = (TextView) ButterKnife.findById(item, R.id.tvDesc2);
                        TextView tvPrice1= (TextView) ButterKnife.findById(item, R.id.tvPrice);
                        TextView tvPrice2= (TextView) ButterKnife.findById(item, R.id.tvPrice2);
                        // Cells show price, where PackageGoodsFragment shows vipprice, and use
                        // remark as the offer line.
                        ImageUtils.displayPicture(context,ivPic_1,goods1.picture);
                        tvName1.setText(goods1.name);
                        tvOffer1.setText(goods1.remark);
                        tvPrice1.setText(StringUtils.formatPrice(goods1.price));
                        RxViewUtils.setThrottledClickListener(layout1,new Action0() {
                            @Override
                            public void call() {
                                PackageGoodsDetailActivty.start(activity,goods1.commodityid);
                            }
                        });
                        // With no second good, layout2 keeps its inflated state and gets no click
                        // listener.
                        if(goods2!=null){
                            ImageUtils.displayPicture(context,ivPic_2,goods2.picture);
                            tvName2.setText(goods2.name);
                            tvOffer2.setText(goods2.remark);
                            tvPrice2.setText(StringUtils.formatPrice(goods2.price));
                            RxViewUtils.setThrottledClickListener(layout2,new Action0() {
                                @Override
                                public void call() {
                                    PackageGoodsDetailActivty.start(activity,goods2.commodityid);
                                }
                            });
                        }
                        container.addView(item);
                    }
                    // The section is added only after all its rows are filled.
                    goodsContainer.addView(view);
                }
            }

        }
    }


}
