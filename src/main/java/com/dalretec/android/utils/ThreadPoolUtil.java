/*
 * Creates executors sized by a core-count formula capped at a caller's limit.
 */
package com.dalretec.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPoolUtil {
    /**
     * Computed once at class load; the default factories recompute the same value on each call.
     */
    public static final int DEFAULT_THREAD_COUNT = getDefaultThreadCount();

    public static int getDefaultThreadCount() {
        return getThreadCount(16);
    }

    /**
     * Uses cores times eight plus one, capped at maxThreadCount: 2 cores give 17, which the
     * default cap of 16 lowers to 16, and 1 core gives 9. A cap of zero or less is returned
     * unchanged, and Executors rejects a fixed pool of fewer than one thread.
     */
    public static int getThreadCount(int maxThreadCount) {
        int calculated = Runtime.getRuntime().availableProcessors() * 2 * 4 + 1;
        if (calculated > maxThreadCount) {
            calculated = maxThreadCount;
        }
        return calculated;
    }

    public static ExecutorService newSingleThreadPool() {
        return Executors.newSingleThreadExecutor();
    }

    public static ExecutorService newCachedThreadPool() {
        return Executors.newCachedThreadPool();
    }

    public static ExecutorService newFixedThreadPool(int maxThreadCount) {
        int calculated = getThreadCount(maxThreadCount);
        return Executors.newFixedThreadPool(calculated);
    }

    public static ExecutorService newDefaultFixedThreadPool() {
        return Executors.newFixedThreadPool(getDefaultThreadCount());
    }

    public static ScheduledExecutorService newScheduledThreadPool(int maxThreadCount) {
        int calculated = getThreadCount(maxThreadCount);
        return Executors.newScheduledThreadPool(calculated);
    }

    public static ScheduledExecutorService newDefaultScheduledThreadPool() {
        return Executors.newScheduledThreadPool(getDefaultThreadCount());
    }
}
