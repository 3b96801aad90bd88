package com.dalretec.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The download and cache folders; StorageUtil has the typed folders under the storage root.
 */
public class StorageUtils {

    /**
     * The public Downloads folder, where installers are downloaded. It is created if missing.
     */
    public static File getDownloadDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }

    /**
     * The app's private cache folder.
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
