/*
 * Supplies the favorites ViewPager with a goods fragment at position 0 and an article fragment at
 * every other position. Page count and titles both come from the titles list, so its first entry
 * titles the goods page.
 */
package com.quavavan.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavavan.client.ui.FavoriteArticleFragment;
import com.quavavan.client.ui.FavoriteGoodsFragment;
import com.quavavan.client.ui.ListPresenterFragment;

import java.util.List;

public class FavoritePagerAdapter extends FragmentPagerAdapter {
    private FavoriteGoodsFragment goodsFragment;
    private FavoriteArticleFragment articleFragment;
    private List<String> titles;

    public FavoritePagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        ListPresenterFragment fragment;
        // Each fragment is created on its first request and kept in a field, so later calls for
        // the same position return that same instance.
        switch (position) {
            case 0:
                if (goodsFragment == null)
                    goodsFragment = FavoriteGoodsFragment.newInstance();
                fragment = goodsFragment;
                break;
            // Every position other than 0 lands here and shares articleFragment.
            default:
                if (articleFragment == null)
                    articleFragment = FavoriteArticleFragment.newInstance();
                fragment = articleFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
