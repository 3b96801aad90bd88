/*
 * Supplies one SelectGiftGoodsFragment page per category, titled with the category name, for a
 * ViewPager. Every page is built from the same goods list. Built fragments are kept in a map by
 * category id, so getItem returns the same instance when asked again.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.ui.SelectGiftGoodsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按分类显示礼物商品列表
 */
public class SelectGiftGoodsPagerAdapter extends FragmentStatePagerAdapter {

    private List<CategoryBean> categories = new ArrayList<>();
    private List<GoodsBean> goods = new ArrayList<>();

    // 保存已创建的Fragment，key是category的Id
    private Map<String, Fragment> fragments = new HashMap<>();

    /**
     * @param categories 分类列表
     * @param goods      商品列表，传给每个分类的fragment
     */
    public SelectGiftGoodsPagerAdapter(FragmentManager fm, List<CategoryBean> categories, List<GoodsBean> goods) {
        super(fm);
        this.categories = categories;
        this.goods = goods;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryBean category = categories.get(position);
        Fragment fragment = null;
        // Lookup is by category.id, so two categories with the same id share one fragment. The map
        // is never cleared, so each fragment stays referenced for the adapter's lifetime.
        if (fragments.containsKey(category.id)) {
            fragment = fragments.get(category.id);
        } else {
            fragment = SelectGiftGoodsFragment.newInstance(category, goods);
            fragments.put(category.id, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
