/*
 * Supplies ViewPager pages, one per title, where page 0 is a MemberListFragment created with 0 and
 * every other page one created with 1.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavavan.client.ui.MemberListFragment;

import java.util.List;

public class MemberPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;

    public MemberPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Titles beyond the second still get pages, each created with argument 1.
        switch (position) {
            case 0:
                return MemberListFragment.newInstance(0);
            default:
                return MemberListFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        // Page count follows the title list, so the titles decide how many fragments exist.
        return titles.size();
    }
}
