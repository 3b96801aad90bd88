package com.dalretec.android.utils;

import java.io.File;

/**
 * Null-safe file checks: a null or empty path gives false.
 */
public class FileUtils {

    public static boolean isDirectory(String path) {
        return path != null && !path.isEmpty() && new File(path).isDirectory();
    }

    public static boolean isFile(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
