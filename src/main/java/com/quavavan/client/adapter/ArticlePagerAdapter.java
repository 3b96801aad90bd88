/*
 * Pages one ArticleListFragment per category, each titled with the category name. Each created
 * fragment is kept in a map keyed by category id, so later getItem calls for that id return the
 * same instance.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.ui.ArticleListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * Keyed by category id, so two categories with the same id share one fragment.
     */
    private Map<String, Fragment> fragments = new HashMap<>();

    public ArticlePagerAdapter(FragmentManager fm, List<CategoryBean> categories) {
        super(fm);
        // The caller's list replaces the empty default and is kept as given, so its size and order
        // decide the pages.
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        final CategoryBean category = categories.get(position);
        if (fragments.containsKey(category.id)) {
            fragment = fragments.get(category.id);
        } else {
            fragment = ArticleListFragment.newInstance(category);
            fragments.put(category.id, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
