/*
 * Thin static wrappers over Android SharedPreferences for String, int, long, boolean and float
 * values. Each type has one pair of methods that takes an explicit file name and a Default pair
 * fixed to the "app" file; AppUtils reads its update markers from that default file. Every write
 * uses apply(), which updates the in-memory preferences immediately and saves to disk in the
 * background, so a read right after a put already sees the new value. Files are opened with
 * MODE_PRIVATE.
 */
package com.dalretec.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Code: SharedPreferences 工具类
 */
public class SpUtils {
    /**
     * Each constant names a separate preferences file, and a key stored in one file is not visible
     * through another.
     */
    public static final String DEFAULT_SP_NAME = "app";
    public static final String USER_SP_NAME = "user";
    public static final String GOODS_SEARCH_HISTORY_SP_NAME = "goodsSearchHistory";

    /************************************* String *************************************/
    // suit with default sp name
    public static void putDefaultString(Context context, String key, String value) {
        putString(context, DEFAULT_SP_NAME, key, value);
    }

    public static String getDefaultString(Context context, String key, String defaultValue) {
        return getString2(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    // can set sp name dynamic
    public static void putString(Context context, String sp_name, String key, String value) {
        // apply() returns nothing, so a failed disk write is not reported to the caller.
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString2(Context context, String sp_name, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // An absent key returns defaultValue. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, defaultValue);
    }

    /************************************* int *************************************/
    public static void putDefaultInt(Context context, String key, int value) {
        putInt(context, DEFAULT_SP_NAME, key, value);
    }

    public static int getDefaultInt(Context context, String key, int defaultValue) {
        return getInt2(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putInt(Context context, String sp_name, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
        // A value stored with putInt must be read back as an int; reading it with getLong throws
        // rather than widening it.
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt2(Context context, String sp_name, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // An absent key returns defaultValue; an int stored by putInt is not converted when read
        // as a long or float.
        return sp.getInt(key, defaultValue);
    }

    /************************************* Long *************************************/
    public static void putDefaultLong(Context context, String key, long value) {
        putLong(context, DEFAULT_SP_NAME, key, value);
    }

    public static long getDefaultLong(Context context, String key, long defaultValue) {
        return getLong2(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putLong(Context context, String sp_name, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong2(Context context, String sp_name, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // AppUtils reads "last_update_time" through this path with a default of 0.
        return sp.getLong(key, defaultValue);
    }

    /************************************* boolean *************************************/
    public static void putDefaultBoolean(Context context, String key, boolean value) {
        putBoolean(context, DEFAULT_SP_NAME, key, value);
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putBoolean(Context context, String sp_name, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean2(Context context, String sp_name, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // An absent key returns defaultValue.
        return sp.getBoolean(key, defaultValue);
    }

    /************************************* float *************************************/
    public static void putDefaultFloat(Context context, String key, float value) {
        putFloat(context, DEFAULT_SP_NAME, key, value);
    }

    public static float getDefaultFloat(Context context, String key, float defaultValue) {
        return getFloat2(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putFloat(Context context, String sp_name, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat2(Context context, String sp_name, String key, float defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // An absent key returns defaultValue.
        return sp.getFloat(key, defaultValue);
    }

    /************************************* 清除关于某些SharedPreferences的信息 *************************************/
    public static void clearPrefs(Context context, String sp_name){
        // Removes every key in the named file only; the default "app" file is untouched unless it
        // is the one named.
        context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit().clear().apply();
    }


    /************************************* Other *************************************/
    public static SharedPreferences getPrefs(Context context, String sp_name){
        // Returns the preferences object itself, for reads of other types or for several edits
        // batched into one apply.
        return context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
    }

}
