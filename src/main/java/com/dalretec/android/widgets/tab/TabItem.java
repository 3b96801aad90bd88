/*
 * Holds one tab's tag, title, icon, fragment class and indicator view. Equality and hash code use
 * only the tag, so a null tag makes hashCode, and equals called on that item, throw
 * NullPointerException.
 */
package com.dalretec.android.widgets.tab;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TabItem {

    public String tag;

    public String title;

    public Drawable icon;

    public Class fragmentClass;

    public View view;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TabItem item = (TabItem) o;
        return this.tag.equals(item.tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
