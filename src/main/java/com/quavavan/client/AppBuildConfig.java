/*
 * Fixed constants for a release, non-debug build: package name, flavor, and the version code and
 * name.
 */
package com.quavavan.client;

public final class AppBuildConfig {

    /**
     * Permissions builds the JPush permission string from this value.
     */
    public static final String PACKAGE_NAME = "com.quavavan.client";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "offical";

    public static final int VERSION_CODE = 4;

    public static final String VERSION_NAME = "v1.2";

}
