/*
 * Supplies a gift ViewPager with GiftListFragment pages that differ only in the integer passed to
 * newInstance. Titles and page count come from the given list, and each fragment is built lazily
 * and then cached.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.ui.GiftListFragment;

import java.util.List;

public class GiftPagerAdapter extends FragmentStatePagerAdapter {
    private GiftListFragment pendingFragment;
    private GiftListFragment sentFragment;
    private GiftListFragment receivedFragment;
    private List<String> titles;

    public GiftPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        GiftListFragment fragment;
        // Position 0 passes 1 and position 1 passes 5; position 2 and any higher position share
        // the fragment built with 6.
        switch (position) {
            case 0:
                // Each fragment is created only on its first request, so repeated calls return the
                // same instance.
                if (pendingFragment == null)
                    pendingFragment = GiftListFragment.newInstance(1);
                fragment = pendingFragment;
                break;
            case 1:
                if (sentFragment == null)
                    sentFragment = GiftListFragment.newInstance(5);
                fragment = sentFragment;
                break;
            default:
                if (receivedFragment == null)
                    receivedFragment = GiftListFragment.newInstance(6);
                fragment = receivedFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
