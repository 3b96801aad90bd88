/*
 * Turns the chain of chosen areas into pager pages. The list holds the province at index 0, then
 * the city, then the county, and there is one page for each entry. Each page is a new fragment
 * built from the entries up to and including its own, and it gets the shared listener and address
 * view. Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged rebuilds every
 * page from the current list.
 */
package com.dalretec.android.widgets.address;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.bean.AreaBean;
import com.quavavan.client.listener.AreaSelectListener;
import com.quavavan.client.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AreaPagerAdapter extends FragmentStatePagerAdapter {

    private List<AreaBean> areas = new ArrayList<AreaBean>();
    private AreaSelectListener listener;
    private DeliveryAddressView addressView;

    public AreaPagerAdapter(FragmentManager fm, DeliveryAddressView addressView, AreaSelectListener listener) {
        super(fm);
        this.listener = listener;
        this.addressView = addressView;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter the page count and
     * titles once the adapter is notified.
     */
    public List<AreaBean> getAreaList() {
        return areas;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the name of the area chosen at that level.
        return areas.get(position).name;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(final int pos) {
        BaseFragment fragment = null;
        switch (pos) {
            case 0:
                ProvinceAreaFragment provinceAreaFragment = ProvinceAreaFragment.newInstance(areas.get(0));
                provinceAreaFragment.setListener(listener);
                provinceAreaFragment.setAddressView(addressView);
                fragment = provinceAreaFragment;
                break;
            case 1:
                // For example, with areas [province, city], the city page gets the province to
                // load cities from and the city to mark as chosen.
                CityAreaFragment cityAreaFragment = CityAreaFragment.newInstance(areas.get(pos - 1), areas.get(pos));
                cityAreaFragment.setAddressView(addressView);
                cityAreaFragment.setListener(listener);
                fragment = cityAreaFragment;
                break;

            case 2:
                CountyAreaFragment countyAreaFragment = CountyAreaFragment.newInstance(areas.get(pos - 2), areas.get(pos - 1), areas.get(pos));
                countyAreaFragment.setListener(listener);
                countyAreaFragment.setAddressView(addressView);
                fragment = countyAreaFragment;
                break;
        }
        // Positions past 2 match no case and return null.
        return fragment;
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }
}
