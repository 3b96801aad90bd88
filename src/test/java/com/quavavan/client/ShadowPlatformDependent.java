package com.quavavan.client;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks up android.os.Build$VERSION through the system class loader, where Robolectric's
 * android-all sits uninstrumented and its static block fails on a native call. Inside the sandbox
 * the version is known, so the lookup answers it from there.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
