/*
 * Supplies one OrderListFragment page per order class to a ViewPager, titled with the class name.
 * getItem builds a fragment the first time a name is asked for and caches it in fragmentsByName,
 * so classes with the same name share one fragment.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.bean.OrderClassBean;
import com.quavavan.client.ui.OrderListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    private List<OrderClassBean> classes = new ArrayList<>();
    private Map<String, Fragment> fragmentsByName = new HashMap<>();

    public OrderPagerAdapter(FragmentManager fm, List<OrderClassBean> classes) {
        super(fm);
        // The passed list replaces the empty default and is read directly, not copied.
        this.classes = classes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return classes.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        OrderClassBean bean = classes.get(position);
        if (fragmentsByName.containsKey(bean.name)) {
            return fragmentsByName.get(bean.name);
        } else {
            Fragment fragment = OrderListFragment.newInstance(bean);
            fragmentsByName.put(bean.name, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return classes.size();
    }

}
