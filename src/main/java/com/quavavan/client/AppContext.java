/*
 * Application subclass that, when the process starts, sets up the file downloader, JPush with a
 * nightly quiet window, and the crash handler. It then derives a set of pixel sizes from the
 * screen metrics and seeds the region list. Screen sizes, user fields, the activity list and the
 * cart live in public static fields shared across the process. The size fields stay zero until
 * onCreate has run. The cart helpers read cartItems directly, so they reflect whatever other code
 * last stored there.
 */
package com.quavavan.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.jpush.android.api.JPushInterface;

import com.a.a.b;
import com.quavavan.client.bean.CartBean;
import com.liulishuo.filedownloader.FileDownloader;
import com.dalretec.android.crash.CrashHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppContext extends Application {

    private static AppContext instance;

    private b appComponent;

    public static String userId = "";

    public static String userToken = "";

    public static List<String> regionCodes = new ArrayList<>();

    public static DisplayMetrics displayMetrics;

    public static int cartBadgeCount;

    public static int size30dp;

    public static int size40dp;

    public static int size60dp;

    public static int size70dp;

    public static int size75dp;

    public static int size80dp;

    public static int size90dp;

    public static int size100dp;

    public static int size200dp;

    /**屏幕宽度*/
    public static int screenWidth;

    /**屏幕高度*/
    public static int screenHeight;

    public static int halfScreenWidth;

    public static int threeFifthsScreenWidth;

    public static int thirdScreenWidth;

    public static int threeEighthsScreenWidth;

    public static int defaultItemSize;

    /**订单商品缩略图边长*/
    public static int thumbSize;

    /**套餐商品图片边长*/
    public static int goodsImageSize;

    /**消息图片宽高*/
    public static int imageWidth;

    public static int imageHeight;

    /**
     * A plain LinkedList, so any use from more than one thread needs outside locking.
     */
    public static LinkedList<Activity> activityStack = new LinkedList<>();

    /**
     * Starts non-null, but as a public static field it can be reassigned, which is why the cart
     * helpers below still check for null.
     */
    public static List<CartBean> cartItems = new ArrayList<>();

    /**
     * Works only when the context's application object is an AppContext; any other application
     * class makes the cast throw ClassCastException.
     */
    public static b getAppComponent(Context context) {
        return ((AppContext) context.getApplicationContext()).appComponent;
    }

    @Override
    public void onCreate() {
        // Setup runs in a fixed order: downloader, push, crash handler, display sizes, and
        // regionCodes last.
        super.onCreate();
        FileDownloader.setup(this);
        initJPush();
        initRabbitSdk();
        initDisplayMetrics();
        // Appends rather than replaces, so the list gains this code on each onCreate call; Android
        // runs onCreate once per process.
        regionCodes.add("440300");
    }

    private void initRabbitSdk() {
        CrashHandler.getInstance().init(this);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);     // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
        // Quiet window from 23:00 to 07:00, so push alerts that arrive during the night come in
        // silently.
        JPushInterface.setSilenceTime(getApplicationContext(), 23, 0, 7, 0);
    }

    private void initDisplayMetrics() {
        // instance is set here, so getInstance returns null until onCreate reaches this step.
        instance = this;
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Converts dp to pixels and truncates with the int cast: at density 2.75, 30dp is 82.5px
        // and becomes 82.
        size30dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics);
        size40dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
        size60dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics);
        size70dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, displayMetrics);
        size75dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, displayMetrics);
        size80dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, displayMetrics);
        size90dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, displayMetrics);
        size100dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);
        size200dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, displayMetrics);

        defaultItemSize = size75dp;

        halfScreenWidth = screenWidth / 2;
        // Multiplies before dividing to keep integer precision: a width of 1079 gives 3237 / 5 =
        // 647, while 1079 / 5 * 3 would give 645.
        threeFifthsScreenWidth = (screenWidth * 3) / 5;
        thirdScreenWidth = screenWidth / 3;
        // Same order of operations: a width of 1080 gives 3240 / 8 = 405.
        threeEighthsScreenWidth = (screenWidth * 3) / 8;

        thumbSize = size70dp;
        goodsImageSize = size75dp;
        imageWidth = screenWidth;
        // Message images are sized at a 2:1 ratio, full screen width by half screen width.
        imageHeight = halfScreenWidth;
    }

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Sums each item's count, so it gives units rather than lines: items with counts 2 and 3 give
     * 5, and a null or empty list gives 0.
     */
    public static int getCartCount() {
        int count = 0;
        if (AppContext.cartItems != null && AppContext.cartItems.size() >= 1) {
            for(CartBean bean : AppContext.cartItems) {
                count += bean.count;
            }
        }
        return count;
    }

    /**
     * Judges by the number of entries, not their counts, so a single entry with count 0 is not
     * empty even though getCartCount returns 0 for it.
     */
    public static boolean isCartEmpty() {
        return (AppContext.cartItems == null || AppContext.cartItems.size() < 1);
    }

}
