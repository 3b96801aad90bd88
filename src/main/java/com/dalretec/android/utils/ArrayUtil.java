/*
 * Null-safe array helpers that treat a null array like an empty one, so size(null) is 0.
 */
package com.dalretec.android.utils;

public class ArrayUtil {
    public static <T> boolean isEmpty(T[] arr) {
        return arr == null || arr.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] arr) {
        return !isEmpty(arr);
    }

    public static <T> int size(T[] arr) {
        return arr == null ? 0 : arr.length;
    }
}
