/*
 * Supplies one OrderGoodsListFragment page per category to a ViewPager, titled with the category
 * name. getItem creates a page's fragment the first time its category id is asked for and keeps it
 * in fragmentsById, so later calls for that id return the same instance.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.ui.OrderGoodsListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderGoodsPagerAdapter extends FragmentStatePagerAdapter {

    private List<CategoryBean> categories = new ArrayList<>();
    private Map<String, Fragment> fragmentsById = new HashMap<>();

    public OrderGoodsPagerAdapter(FragmentManager fm, List<CategoryBean> categories) {
        super(fm);
        // The caller's list is kept by reference, not copied, and the page count and titles are
        // read from it.
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryBean category = categories.get(position);
        if (fragmentsById.containsKey(category.id)) {
            return fragmentsById.get(category.id);
        } else {
            Fragment fragment = OrderGoodsListFragment.newInstance(category);
            fragmentsById.put(category.id, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

}
