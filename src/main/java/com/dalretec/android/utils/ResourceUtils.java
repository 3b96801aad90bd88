/*
 * Reads text and images bundled as assets or raw resources, and resolves resource ids by name
 * within this app's package. The text readers drop line breaks and return null on bad input or an
 * I/O failure. The image helpers decode an asset into a Bitmap, wrap it in a BitmapDrawable, and
 * can pair two of these into a pressed/normal StateListDrawable. Name lookups go through
 * Resources.getIdentifier, where 0 means not found.
 */
package com.dalretec.android.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @Code: 资源处理工具类，包含asset、raw、res资源
 */
public class ResourceUtils {

    /**
     * 读取asset文本文件的内容
     *
     * @param context   上下文
     * @param assetName 文件名
     * @return 返回asset文本文件的内容
     */
    public static String readAssetText(Context context, String assetName) {
        String res = null;
        if (context == null || StringUtils.isBlank(assetName)) {
            return res;
        }
        StringBuilder sb = new StringBuilder("");
        // try-with-resources closes both readers even when reading fails; bytes are decoded with
        // the platform default charset.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(assetName));
             BufferedReader bufferedReader = new BufferedReader(inputReader)) {
            String line = "";
            // readLine strips line terminators and nothing re-adds them, so "a\nb" comes back as
            // "ab".
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // res is set only after a complete read, so an exception partway through still returns
            // null.
            res = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 读取raw文本文件的内容
     *
     * @param context 上下文
     * @param rawId   id
     * @return 返回raw文本文件的内容
     */
    public static String readRawText(Context context, int rawId) {
        String res = null;
        if (context == null) {
            return res;
        }
        StringBuilder sb = new StringBuilder();
        // A bad rawId throws Resources.NotFoundException, an unchecked exception that this
        // IOException catch does not handle.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().openRawResource(rawId));
             BufferedReader bufferedReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            res = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取资源的id
     *
     * @param context      上下文
     * @param resourceType 资源类型
     * @param resourceName 资源名
     * @return 返回资源的id
     */
    public static int getResourceId(Context context, String resourceType, String resourceName) {
        int mId = 0;
        // A blank type or blank name returns 0 without a lookup.
        if (!StringUtils.isNotBlank(resourceType) || !StringUtils.isNotBlank(resourceName)) {
            return mId;
        }
        mId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
        // getIdentifier returns 0 for an unknown name, and only positive ids pass through
        // unchanged.
        mId = mId <= 0 ? 0 : mId;
        return mId;
    }

    /**
     * 加载位于asset中的图片文件
     *
     * @param context   当前上下文环境
     * @param assetName 位于asset中的图片名 ex."image.png"
     * @return 生成的bitmap
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        if (StringUtils.isBlank(assetName)) {
            return null;
        }
        Bitmap bitmap = null;
        // The asset is opened from this context's AssetManager by its path inside the assets
        // folder.
        AssetManager am = context.getResources().getAssets();
        InputStream is;
        try {
            is = am.open(assetName);
            // decodeStream returns null for data it cannot decode, and an open failure is
            // swallowed, so callers see only a null bitmap in either case.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * 加载位于asset中的图片并生成BitmapDrawable对象
     *
     * @param context   当前上下文环境
     * @param assetName 位于asset中的图片名 ex."image.png"
     * @return 本图片生成的drawable
     */
    public static BitmapDrawable loadAssetDrawable(Context context, String assetName) {
        Bitmap bitmap = loadAssetBitmap(context, assetName);
        // A missing or undecodable asset gives null rather than an empty drawable.
        return (bitmap == null ? null : new BitmapDrawable(bitmap));
    }

    /**
     * 创建StateListDrawable对象
     *
     * @param context
     * @param nAssetName 按键未被按下时的图片asset名
     * @param pAssetName 按键被按下时的图片asset名
     * @return 生成的StateListDrawable
     */
    public static StateListDrawable createStateListDrawable(Context context, String nAssetName, String pAssetName) {
        BitmapDrawable nDrawable = loadAssetDrawable(context, nAssetName);
        BitmapDrawable pDrawable = loadAssetDrawable(context, pAssetName);
        StateListDrawable sld = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added after the pressed entry or the pressed image would never
        // show.
        sld.addState(new int[]{android.R.attr.state_pressed}, pDrawable);
        sld.addState(new int[]{}, nDrawable);
        return sld;
    }

    public static AssetFileDescriptor openRawResourceFd2(Context context, String name, String defType){
        if (context == null || StringUtils.isBlank(name) || StringUtils.isBlank(defType)) {
            return null;
        }
        AssetFileDescriptor afd = null;
        // The lookup is within this app's package; 0 means no resource of that name and type, and
        // null is returned.
        int resId = context.getResources().getIdentifier(name, defType, context.getPackageName());
        if (resId != 0) {
            afd = context.getResources().openRawResourceFd(resId);
        }
        return afd;
    }

}
