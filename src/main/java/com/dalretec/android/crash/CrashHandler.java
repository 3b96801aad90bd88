package com.dalretec.android.crash;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Logs every uncaught exception, then hands it on to the handler that was installed before, so
 * the platform still reports the crash and ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean installed;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler as the default one, again where another has taken its place. Every
     * call keeps the first previous handler, never one installed since, which may hand on to this.
     */
    public void init(Context context) {
        if (!installed) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            installed = true;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.e(ex, "Uncaught exception in thread %s", thread.getName());
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
