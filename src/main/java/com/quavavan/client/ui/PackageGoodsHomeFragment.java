/*
 * Builds a left-side category menu from a list of goods groups and shows the selected group's
 * goods in a child PackageGoodsFragment placed in goodsContainer. The groups arrive through the
 * "list" argument, are read in onCreate, and become one menu row each in initData. selectedGroup
 * is state shared by the row click listeners and showSelectedGoods. A click on a different group
 * stores that group, swaps the child fragment, then redraws the selection.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.PackageGoodsGroupBean;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PackageGoodsHomeFragment extends BaseFragment {

    private List<PackageGoodsGroupBean> goodsGroups;
    @Bind(R.id.menuLayout)
    LinearLayout menuLayout;
    private PackageGoodsGroupBean selectedGroup;

    /**
     * The list must be an ArrayList, or the cast throws ClassCastException.
     */
    public static PackageGoodsHomeFragment newInstance(List<PackageGoodsGroupBean> list) {
        PackageGoodsHomeFragment fragment = new PackageGoodsHomeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", (ArrayList<PackageGoodsGroupBean>) list);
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
        return R.layout.fragment_package_goods_home;
    }

    @Override
    protected void initData() {
        addMenuItems();
    }

    private void addMenuItems() {
        // A null or empty list adds no menu rows and no child fragment. Otherwise the first row
        // starts with its divider hidden, and every other row starts unselected with its divider
        // shown.
        if (!CollectionUtils.isEmpty(goodsGroups)) {
            int size = goodsGroups.size();
            for (int i = 0; i < size; i++) {
                final PackageGoodsGroupBean group = goodsGroups.get(i);
                final View menuItem = LayoutInflater.from(context).inflate(R.layout.layout_left_side_menu, menuLayout, false);
                TextView tvName = (TextView) ButterKnife.findById(menuItem, R.id.tvName);
                final View divider = ButterKnife.findById(menuItem, R.id.divide);
                tvName.setText(group.categoryname);
                // the first group is selected initially
                if (i == 0) {
                    selectedGroup = group;
                    group.isChecked = true;
                    divider.setVisibility(View.GONE);
                    menuItem.setSelected(true);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    menuItem.setSelected(false);
                }
                // Clicking the group that is already selected does nothing, because it equals
                // selectedGroup. For any other group, clearSelection must run before the clicked
                // row is marked, or its loop would unselect that row again.
                RxViewUtils.setThrottledClickListener(menuItem, new Action0() {
                    @Override
                    public void call() {
                        if(!group.equals(selectedGroup)){
                            selectedGroup = group;
                            showSelectedGoods();
                            clearSelection();
                            menuItem.setSelected(true);
                            divider.setVisibility(View.GONE);
                        }
                    }
                });
                menuLayout.addView(menuItem);
            }
            addBottomDivider();
            // Replace so that a child restored with a recreated view is swapped for the selected
            // group's goods instead of being stacked under a new one.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.goodsContainer, PackageGoodsFragment.newInstance(selectedGroup.commoditys)).commit();
        }
    }

    /**
     * The closing row reuses the menu item layout with its bottomDivide hidden. It has no click
     * listener and belongs to no group.
     */
    private void addBottomDivider() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_left_side_menu, menuLayout, false);
        View divider = ButterKnife.findById(view, R.id.bottomDivide);
        divider.setVisibility(View.GONE);
        menuLayout.addView(view);
    }

    /**
     * Every child, the closing row included, is unselected and gets its divide view shown; the
     * caller then marks one row again.
     */
    private void clearSelection() {
        int count = menuLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = menuLayout.getChildAt(i);
            view.setSelected(false);
            view.findViewById(R.id.divide).setVisibility(View.VISIBLE);
        }
    }

    /**
     * replace removes the previous child in goodsContainer, so only the newly selected group's
     * goods remain.
     */
    private void showSelectedGoods() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.goodsContainer, PackageGoodsFragment.newInstance(selectedGroup.commoditys)).commit();
    }
}
