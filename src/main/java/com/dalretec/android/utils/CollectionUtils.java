package com.dalretec.android.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list and collection helpers (ArrayUtil has the same for arrays).
 */
public class CollectionUtils {

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    /**
     * 0 for null.
     */
    public static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    /**
     * A new list with the same items, so later changes to either list do not reach the other.
     * Null gives an empty list.
     */
    public static <T> List<T> copyOf(List<T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }
}
