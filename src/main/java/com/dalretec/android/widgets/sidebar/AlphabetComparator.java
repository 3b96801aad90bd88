/*
 * Orders sidebar items by their alphabet string: "@" before everything, "#" after everything, and
 * any other values by String.compareTo, so groups come out as @, A to Z, #.
 */
package com.dalretec.android.widgets.sidebar;

import java.util.Comparator;

/**
 * 用于按照 热门 A~Z # 顺序排列
 */
public class AlphabetComparator<T extends SidebarItem> implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAlphabets((SidebarItem) lhs, (SidebarItem) rhs);
    }

    public int compareAlphabets(SidebarItem lhs, SidebarItem rhs) {
        if (lhs.getAlphabet().equals(rhs.getAlphabet())) {
            return 0;
        }
        // Example: lhs "#" with rhs "@" skips this branch, and the next one returns 1, which keeps
        // "@" first.
        if (lhs.getAlphabet().equals("@") || rhs.getAlphabet().equals("#")) {
            return -1;
        } else if (rhs.getAlphabet().equals("@") || lhs.getAlphabet().equals("#")) {
            return 1;
        } else {
            return lhs.getAlphabet().compareTo(rhs.getAlphabet());
        }
    }
}
