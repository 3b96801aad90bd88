package com.dalretec.android.utils;

/**
 * Names of the typed folders under the storage root chosen by StorageUtil, one for each file
 * type of StorageUtil.getFileType.
 */
public class StorageDirs {
    public static final String DIR_OTHER = "other";
    public static final String DIR_IMAGE = "image";
    public static final String DIR_VIDEO = "video";
    public static final String DIR_MEDIA = "media";
    public static final String DIR_DATABASE = "database";
    public static final String DIR_ARCHIVE = "archive";
    public static final String DIR_APK = "apk";
    public static final String DIR_LOG = "log";
    public static final String DIR_TEXT = "text";
}
