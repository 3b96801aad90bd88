/*
 * Keeps one Tab record per added tab, holding the fragment class, its args and, once made, the
 * fragment. setup must run before addTab, because it calls TabHost.setup and stores the context,
 * manager and container id that addTab and onTabChanged use. The host registers itself as
 * TabHost's tab-change listener. onTabChanged then adds or shows the chosen tab's fragment and
 * hides every other created one in one transaction, before passing the tag on to the listener set
 * by the caller.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs are fragments (setup with a FragmentManager and a container id, and addTab
 * with a fragment class). A tab's fragment is added the first time the tab is chosen and then only
 * hidden and shown, so the tab fragments keep their views, lists and bus registrations.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<Tab> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener listener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        // Overriding stores the caller's listener here instead of replacing this host as TabHost's
        // listener, which would stop the fragment switching.
        this.listener = listener;
    }

    public void addTab(TabSpec spec, Class<?> fragmentClass, Bundle args) {
        // Each tab's TabHost content is an empty placeholder view; what the user sees is the
        // fragment in the container.
        spec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        Tab tab = new Tab(spec.getTag(), fragmentClass, args);
        // A fragment already in the manager under this tag is reused instead of being made again,
        // and it is hidden so that only the tab chosen next shows.
        tab.fragment = manager.findFragmentByTag(tab.tag);
        if (tab.fragment != null && !tab.fragment.isHidden()) {
            manager.beginTransaction().hide(tab.fragment).commit();
        }
        tabs.add(tab);
        addTab(spec);
    }

    @Override
    public void onTabChanged(String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Tab tab : tabs) {
            if (tab.tag.equals(tag)) {
                if (tab.fragment == null) {
                    tab.fragment = Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
                    // The tag passed here is what findFragmentByTag in addTab looks for.
                    transaction.add(containerId, tab.fragment, tab.tag);
                } else {
                    transaction.show(tab.fragment);
                }
            } else if (tab.fragment != null) {
                transaction.hide(tab.fragment);
            }
        }
        transaction.commit();
        if (listener != null) {
            listener.onTabChanged(tag);
        }
    }

    private static class Tab {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        Fragment fragment;

        Tab(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
