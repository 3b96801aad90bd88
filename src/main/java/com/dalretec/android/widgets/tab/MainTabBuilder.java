/*
 * Defines the five main tabs in display order. Their indexes are home 0, category 1, vip 2, cart 3
 * and my 4, and these are the indexes the inherited badge methods take; for example,
 * setBadgeCount(3, n) targets the cart tab.
 */
package com.dalretec.android.widgets.tab;

import android.content.Context;

import com.quavavan.client.R;
import com.quavavan.client.ui.CartFragment;
import com.quavavan.client.ui.CategoryFragment;
import com.quavavan.client.ui.HomeFragment;
import com.quavavan.client.ui.MyFragment;
import com.quavavan.client.ui.VipHomeFragment;
import com.dalretec.android.widgets.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

public class MainTabBuilder extends TabBuilder {

    public MainTabBuilder(Context context, FragmentTabHost host) {
        super(context, host);
    }

    @Override
    protected List<TabItem> createTabs() {
        List<TabItem> tabs = new ArrayList<>();
        // Each tag becomes the tab host's tab id. TabItem equality compares only tags, so two tabs
        // with the same tag count as equal.
        tabs.add(createTabByRes("homeTag", R.string.tab_title_home, R.drawable.ic_tab_home, HomeFragment.class, false));
        tabs.add(createTabByRes("categoryTag", R.string.tab_title_goods_category, R.drawable.ic_tab_category, CategoryFragment.class, false));
        // The only tab built with the middle tab layout.
        tabs.add(createTabByRes("vipTag", R.string.tab_title_vip, R.drawable.ic_tab_vip, VipHomeFragment.class, true));
        tabs.add(createTabByRes("shoppingCartTag", R.string.tab_title_cart, R.drawable.ic_tab_cart, CartFragment.class, false));
        tabs.add(createTabByRes("myTag", R.string.tab_title_my, R.drawable.ic_tab_my, MyFragment.class, false));
        return tabs;
    }
}
