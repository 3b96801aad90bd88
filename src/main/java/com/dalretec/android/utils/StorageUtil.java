/*
 * Chooses a writable base directory for app files and builds per-type directory and file paths
 * beneath it. getStoragePath tries mounted external storage first, then the mount points parsed
 * from vold.fstab when the class loads, then the app's private files directory. It caches whether
 * each storage kind passed a test directory creation. getFileType maps a file name's extension to
 * a numeric code, and getDirectoryPath turns that code into a subdirectory of the chosen base; the
 * getExisting and findExisting variants also require the directory or file to exist. The remaining
 * helpers read an asset as UTF-8 text and report free and total bytes of a filesystem.
 */
package com.dalretec.android.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StorageUtil {
    /**
     * One dev_mount entry from vold.fstab; only mountPoint is read back, by getStoragePath.
     */
    private static class VolumeInfo {
        public String label;
        public String partition;
        public String mountPoint;
        public String[] sysPaths;
    }

    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_WRITABLE = 1;
    private static final int STATE_UNWRITABLE = 2;

    private static final String DEV_MOUNT_PREFIX = "dev_mount";

    /**
     * Each state is set once per process by its first probe and then reused, so a later change in
     * writability is not seen. internalState is shared by all fstab volumes, so the first volume
     * probed decides for the rest.
     */
    private static int externalState = STATE_UNKNOWN;
    private static int internalState = STATE_UNKNOWN;

    private static ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();

    static {
        BufferedReader reader = null;
        try {
            File file = new File(Environment.getRootDirectory().getAbsoluteFile() +
                    File.separator + "etc" + File.separator + "vold.fstab");
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith(DEV_MOUNT_PREFIX)) {
                    // Fields are split on single spaces: dev_mount, label, mount point, partition,
                    // sysfs paths. For "dev_mount a /m1:/m2 p /s1:/s2" the mount point is "/m1"
                    // and sysPaths is ["/s1", "/s2"]. Any exception, such as a line with fewer
                    // than five fields, ends parsing but keeps the volumes already added.
                    String[] properties = line.split(" ");
                    VolumeInfo info = new VolumeInfo();
                    info.label = properties[1];
                    info.mountPoint = properties[2].split(":")[0]; // just take the first source
                    info.partition = properties[3];
                    info.sysPaths = properties[4].split(":");
                    volumes.add(info);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getStoragePath(Context context) {
        String basePath = null;
        // External storage is used only when it is mounted and a timestamped directory under
        // .manga could be created there; that directory is deleted right after the probe.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (externalState == STATE_UNKNOWN) {
                String checkPath = new StringBuilder(basePath).append(File.separator)
                        .append(".manga").append(File.separator)
                        .append(System.currentTimeMillis()).toString();
                File file = new File(checkPath);
                if (file.mkdirs()) {
                    externalState = STATE_WRITABLE;
                    file.delete();
                } else {
                    externalState = STATE_UNWRITABLE;
                }
            }
            if (externalState == STATE_WRITABLE) {
                return basePath;
            }
        }
        for (VolumeInfo info : volumes) {
            File f = new File(info.mountPoint);
            // A volume must exist and allow read, write and execute before it is probed; the first
            // passing volume is returned if internalState is writable.
            if (f.exists() && f.canRead() && f.canWrite() && f.canExecute()) {
                basePath = f.getAbsolutePath();
                if (internalState == STATE_UNKNOWN) {
                    String checkPath = new StringBuilder(basePath).append(File.separator)
                            .append(".manga").append(File.separator)
                            .append(System.currentTimeMillis()).toString();
                    File file = new File(checkPath);
                    if (file.mkdirs()) {
                        internalState = STATE_WRITABLE;
                        file.delete();
                    } else {
                        internalState = STATE_UNWRITABLE;
                    }
                }
                if (internalState == STATE_WRITABLE) {
                    return basePath;
                }
            }
        }
        // The last resort is the app's private files directory, which needs a context. With a null
        // context the error is logged and null is returned, so getDirectoryPath and getFilePath
        // also give null.
        if (context != null) {
            basePath = context.getFilesDir().getAbsolutePath();
        } else {
            Logger.e("Context is null", new Object[0]);
            basePath = null;
        }
        return basePath;
    }

    /**
     * Compares lower-cased endings, so "Photo.JPG" gives 6. A null or empty name gives 1, and an
     * unmatched or missing extension gives 0. These are the codes getDirectoryPath switches on.
     */
    public static int getFileType(String filename) {
        int fileType = 0;
        if (StringUtils.isEmpty(filename)) {
            // No name.
            return 1;
        }
        String lower = filename.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpe")
                || lower.endsWith(".jpeg") || lower.endsWith(".webp") || lower.endsWith(".bmp")
                || lower.endsWith(".gif")) {
            // Images.
            fileType = 6;
        } else if (lower.endsWith(".mp4") || lower.endsWith(".3gpp") || lower.endsWith(".m4a")) {
            // Video.
            fileType = 2;
        } else if (lower.endsWith(".vid")) {
            // Media.
            fileType = 3;
        } else if (lower.endsWith(".apk") || lower.endsWith(".dex")) {
            // Apk.
            fileType = 8;
        } else if (lower.endsWith(".txt")) {
            // Text
            fileType = 4;
        } else if (lower.endsWith(".log")) {
            // Log
            fileType = 5;
        } else if (lower.endsWith(".rar") || lower.endsWith(".zip")) {
            // Archive.
            fileType = 9;
        } else if (lower.endsWith(".db")) {
            // Database.
            fileType = 7;
        } else {
            fileType = 0;
        }
        return fileType;
    }

    /**
     * Sizes the buffer from available(), fills it with one read and decodes it as UTF-8; on any
     * failure the error is printed and the empty string is returned.
     */
    public static String readAssetText(String filePath, Context context) {
        String text = "";
        try {
            InputStream in = context.getResources().getAssets().open(filePath);
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            text = StringUtils.decode(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Joins the storage base with the subdirectory name for the code, such as
     * StorageDirs.DIR_IMAGE for 6. Code 1 and unknown codes have no case, so the result is null,
     * as it is when there is no base path.
     */
    public static String getDirectoryPath(Context context, int fileType) {
        String path = null;
        String basePath = getStoragePath(context);
        if (!StringUtils.isEmpty(basePath)) {
            String type = null;
            // File type codes as returned by getFileType; other codes have no directory.
            switch (fileType) {
                case 0: {
                    type = StorageDirs.DIR_OTHER;
                }
                break;
                case 6: {
                    type = StorageDirs.DIR_IMAGE;
                }
                break;
                case 2: {
                    type = StorageDirs.DIR_VIDEO;
                }
                break;
                case 3: {
                    type = StorageDirs.DIR_MEDIA;
                }
                break;
                case 7: {
                    type = StorageDirs.DIR_DATABASE;
                }
                break;
                case 9: {
                    type = StorageDirs.DIR_ARCHIVE;
                }
                break;
                case 8: {
                    type = StorageDirs.DIR_APK;
                }
                break;
                case 5: {
                    type = StorageDirs.DIR_LOG;
                }
                break;
                case 4: {
                    type = StorageDirs.DIR_TEXT;
                }
                break;
                default:
                    break;
            }
            if (type != null) {
                path = new StringBuilder(basePath).append(File.separator).append(type).toString();
            }
        }
        return path;
    }

    public static String getDirectoryPath(Context context, String filename) {
        int type = getFileType(filename);
        return getDirectoryPath(context, type);
    }

    /**
     * Returns the same path as getDirectoryPath, but only when FileUtils reports it is a
     * directory; nothing is created.
     */
    public static String getExistingDirectoryPath(Context context, int fileType) {
        String path = getDirectoryPath(context, fileType);
        if (FileUtils.isDirectory(path)) {
            return path;
        } else {
            return null;
        }
    }

    public static String getExistingDirectoryPath(Context context, String filename) {
        int type = getFileType(filename);
        return getExistingDirectoryPath(context, type);
    }

    /**
     * Builds the directory path plus the name without checking that either exists; null when the
     * name's type has no directory or there is no storage base.
     */
    public static String getFilePath(Context context, String filename) {
        String directoryPath = getDirectoryPath(context, filename);
        return StringUtils.isEmpty(directoryPath) ? null :
                new StringBuilder(directoryPath).append(File.separator)
                        .append(filename).toString();
    }

    /**
     * Returns the full path only when the type directory exists and FileUtils reports the entry
     * inside it as a file.
     */
    public static String findExistingFilePath(Context context, String filename) {
        String path = getExistingDirectoryPath(context, filename);
        if (!StringUtils.isEmpty(path)) {
            path = new StringBuilder(path).append(File.separator)
                    .append(filename).toString();
            return FileUtils.isFile(path) ? path : null;
        }
        return null;
    }

    /**
     * The block size is held in a long before multiplying, so large volumes do not overflow int:
     * 4096-byte blocks times 1,000,000 available blocks is 4,096,000,000 bytes. An empty path or a
     * StatFs failure gives 0.
     */
    public static long getAvailableSpace(String path) {
        long space = 0;
        if (!StringUtils.isEmpty(path)) {
            try {
                StatFs statFs = new StatFs(path);
                long blockCount = statFs.getBlockSize();
                space = blockCount * statFs.getAvailableBlocks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return space;
    }

    /**
     * Same calculation over all blocks rather than available ones.
     */
    public static long getTotalSpace(String path) {
        long space = 0;
        if (!StringUtils.isEmpty(path)) {
            try {
                StatFs statFs = new StatFs(path);
                long blockCount = statFs.getBlockSize();
                space = blockCount * statFs.getBlockCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return space;
    }
}
