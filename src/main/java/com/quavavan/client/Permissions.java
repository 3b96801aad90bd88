/*
 * Derives the JPush message permission name by appending a fixed suffix to the package name.
 */
package com.quavavan.client;

public final class Permissions {

    public static final class JPushPermission {

        public static final String JPUSH_MESSAGE_PERMISSION = AppBuildConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";

    }

}
