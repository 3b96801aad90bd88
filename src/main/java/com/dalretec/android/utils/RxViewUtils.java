/*
 * Attaches RxBinding click and long-click streams to a View and runs an Action0 on the main thread
 * for each event that gets through. Clicks are throttled to the first click in each 300 ms window;
 * long clicks are not throttled. Errors in either stream are only logged. The subscriptions are
 * not returned, so callers cannot unsubscribe them through these methods.
 */
package com.dalretec.android.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * @Code: 使用rxbinding设置监听；300ms内控件不重复响应
 */
public class RxViewUtils {

    //使用rxbinding捕获响应事件，300ms内无法重复响应
    public static void setThrottledClickListener(View view, final rx.functions.Action0 action){
        // throttleFirst passes the first click and drops the rest of its window. For example, taps
        // at 0, 100 and 350 ms run the action at 0 and 350 ms.
        com.jakewharton.rxbinding.view.RxView.clicks(view)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object aVoid) {
                        // Each click that gets through runs the caller's action once on the main
                        // thread.
                        action.call();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object throwable) {
                        // Only the error message is logged; the stream itself does not deliver
                        // further clicks after an error.
                        com.orhanobut.logger.Logger.e(((Throwable) throwable).getMessage());
                    }
                });
    }

    //使用rxbinding设置对控件的监听
    public static void setLongClickListener(View view, final rx.functions.Action0 action){
        // Long presses, with no time window; the view's plain click stays free for the throttled one.
        com.jakewharton.rxbinding.view.RxView.longClicks(view)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object aVoid) {
                        // Runs once for every long click, with no window between them.
                        action.call();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object throwable) {
                        com.orhanobut.logger.Logger.e(((Throwable) throwable).getMessage());
                    }
                });
    }

}
