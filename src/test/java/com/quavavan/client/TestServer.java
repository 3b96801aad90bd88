package com.quavavan.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.mvp.LoginContract;
import com.quavavan.client.mvp.LoginPresenterImpl;
import com.quavavan.stubserver.ApiStubServer;
import com.squareup.otto.Bus;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in API server for each test and points the app at it. ApiClient reads the
 * base URL once, so the build reserves one port per test JVM (stub.server.port, with api.base.url
 * pointing at it) and every test's server binds that port.
 */
public class TestServer extends ExternalResource {

    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "123456";

    private ApiStubServer server;

    @Override
    protected void before() throws Exception {
        server = new ApiStubServer(Integer.getInteger("stub.server.port"));
        server.start();
        // As on a device where the app was allowed storage: without it every screen returns to the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppContext.userToken = "";
        AppContext.userId = "";
        AppContext.activityStack.clear();
        AppContext.cartItems.clear();
        // The app's one bus outlives a test, as do the earlier tests' screens, which were never
        // destroyed: their subscribers would answer this test's events.
        for (String subscribers : new String[]{"handlersByType", "producersByType"}) {
            Field field = Bus.class.getDeclaredField(subscribers);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBusHolder.getBus())).clear();
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ApiStubServer api() {
        return server;
    }

    /** Logs in through the app's own LoginPresenterImpl, which stores the user as the login screen does. */
    public void logIn(String mobile) {
        AppContext.userToken = "";
        new LoginPresenterImpl(RuntimeEnvironment.getApplication(), new LoginContract.LoginView() {
            @Override public void showLoading() { }
            @Override public void showError(Throwable e) { }
            @Override public void onLoginSuccess() { }
            @Override public void showLoginError(Throwable e) { }
        }).login(mobile, PASSWORD);
        idleUntil(() -> !AppContext.userToken.isEmpty());
    }

    /** Runs the main looper while the server and the Rx threads work, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in 10 s");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the screen from the intent another screen started, as a phone hands it on: a copy that
     * crossed as a Parcel, its extras read with the screen's class loader. Robolectric would hand on
     * the very object started.
     */
    public static <T extends Activity> T openStarted(Class<T> screen, Intent started) {
        Parcel parcel = Parcel.obtain();
        Intent intent;
        try {
            started.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
        intent.setExtrasClassLoader(screen.getClassLoader());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
