/*
 * Implements b by passing each label straight to the header layout stored through
 * a(HeaderLoadingLayout). The header must be supplied before any setter runs, or the call
 * dereferences a null field.
 */
package com.handmark.pulltorefresh.library;

import com.handmark.pulltorefresh.library.internal.FooterLoadingLayout;
import com.handmark.pulltorefresh.library.internal.HeaderLoadingLayout;

/**
 * 将标签设置转发给头部加载布局
 */
public class e implements b {
    /**
     * Receives every label call. It is set only by the HeaderLoadingLayout overload of a.
     */
    private HeaderLoadingLayout a;
    private FooterLoadingLayout b;

    e() {}

    @Override
    public void setRefreshingLabel(CharSequence sequence) {
        a.setRefreshingLabel(sequence);
    }

    @Override
    public void setPullDownLabel(CharSequence sequence) {
        a.setPullDownLabel(sequence);
    }

    @Override
    public void setReleaseLabel(CharSequence sequence) {
        a.setReleaseLabel(sequence);
    }

    public void a(HeaderLoadingLayout headerLayout) {
        this.a = headerLayout;
    }

    public void a(FooterLoadingLayout footerLayout) {
        b = footerLayout;
    }
}
