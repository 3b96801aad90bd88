/*
 * Builds the tabs of a tab host from a list that a subclass supplies. It can then show a badge
 * dot, show a count, or hide both on any tab by index. The constructor calls createTabs, inflates
 * each tab's indicator view, and registers each tab with its fragment class on the host. Because
 * of this, a subclass's createTabs runs before that subclass's own fields are initialized. The
 * badge methods work on the indicator views kept in the tab list.
 */
package com.dalretec.android.widgets.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.FragmentTabHost;

import java.util.List;

public abstract class TabBuilder {

    private FragmentTabHost tabHost;
    private List<TabItem> tabs;
    private Context context;

    public TabBuilder(Context context, FragmentTabHost tabHost) {
        this.context = context;
        this.tabHost = tabHost;
        init();
    }

    private void init() {
        setupTabs();
    }

    private void setupTabs() {
        tabs = createTabs();
        for (int i = 0, n = tabs.size(); i < n; i++) {
            TabItem item = tabs.get(i);
            // Concatenating with an empty string turns a null tag into the text "null".
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(item.tag + "").setIndicator(item.view);
            // Each tab's fragment is registered with null arguments.
            tabHost.addTab(tabSpec, item.fragmentClass, null);
        }
    }

    private View createTabView(String title, Drawable icon, boolean isMiddle) {
        // Inflated with no parent, so the layout attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(isMiddle ? R.layout.layout_tabhost_middle : R.layout.layout_tabhost, null);
        TextView tvTitle = ButterKnife.findById(view, R.id.tvTitle);
        ImageView ivIcon = ButterKnife.findById(view, R.id.ivIcon);
        tvTitle.setText(title);
        ivIcon.setImageDrawable(icon);
        return view;
    }

    protected final TabItem createTabByRes(String tag, int titleRes, int iconRes, Class cls, boolean isMiddle) {
        String title = context.getString(titleRes);
        Drawable icon = context.getResources().getDrawable(iconRes);
        return createTab(tag, title, icon, cls, isMiddle);
    }

    protected final TabItem createTab(String tag, String title, Drawable icon, Class cls, boolean isMiddle) {
        TabItem item = new TabItem();
        item.tag = tag;
        item.title = title;
        item.icon = icon;
        item.fragmentClass = cls;
        item.view = createTabView(title, icon, isMiddle);
        return item;
    }

    protected abstract List<TabItem> createTabs();

    /**
     * The index is a position in the createTabs list and must be in range; otherwise get throws
     * IndexOutOfBoundsException.
     */
    public final void showBadge(int index) {
        // 避免badge和未读数同时显示
        hideBadge(index);
        tabs.get(index).view.findViewById(R.id.ivPromot).setVisibility(View.VISIBLE);
    }

    public final void setBadgeCount(int index, int count) {
        // 避免badge和未读数同时显示
        hideBadge(index);
        TextView tvPromot = (TextView) tabs.get(index).view.findViewById(R.id.tvPromot);
        // For example, a count of 5 shows "5", while 0 or any negative count leaves the number
        // hidden after hideBadge.
        tvPromot.setText(count + "");
        if (count < 1) {
            tvPromot.setVisibility(View.GONE);
        } else {
            tvPromot.setVisibility(View.VISIBLE);
        }
    }

    public final void hideBadge(int index) {
        tabs.get(index).view.findViewById(R.id.ivPromot).setVisibility(View.GONE);
        tabs.get(index).view.findViewById(R.id.tvPromot).setVisibility(View.GONE);
    }

    public int getTabCount() {
        return tabs.size();
    }
}
