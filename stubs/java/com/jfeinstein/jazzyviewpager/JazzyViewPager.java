package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JazzyViewPager (JitPack only, not served here): a ViewPager that remembers the
 * page object of each position, so an adapter can find a page's view again. The library's page
 * transition effects are not offered.
 */
public class JazzyViewPager extends ViewPager {

    private final Map<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /** The child view of the object set for this position, or null if none is shown. */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        PagerAdapter a = getAdapter();
        if (o == null || a == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (a.isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }
}
