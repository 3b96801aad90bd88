/*
 * Robolectric tests of session-wide behaviour: binding the push service to the logged-in user, the
 * dialogs shown when the server reports an invalid login, turning push messages into
 * notifications, and installing the crash handler. Broadcasts go through a helper that limits the
 * intent to this app and then idles the main looper, so receivers have run before the test
 * asserts. The push user is read by reflection from the main activity's presenter.
 */
package com.quavavan.client.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.dalretec.android.crash.CrashHandler;
import com.quavavan.client.AppContext;
import com.quavavan.client.TestServer;
import com.dalretec.android.utils.SpUtils;
import com.quavavan.client.constant.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @Rule public final TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the named field as declared on type, not on owner's class, so a private field of a
     * superclass can be reached.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String pushUser(MainActivity main) throws Exception {
        Object presenter = main.getPresenter();
        // Walks from the presenter to its pushManager and then to userId. pushManager is looked up
        // on the presenter's runtime class, and userId on PushManager.
        return (String) field(field(presenter, presenter.getClass(), "pushManager"), com.push.PushManager.class, "userId");
    }

    private void broadcast(Intent intent) {
        // Because an intent's categories must all appear in a receiver's filter, only filters that
        // list the package name as a category can match. Idling afterwards runs those receivers
        // before the method returns.
        app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushRegistrationBindsTheUserAndLogoutUnbindsIt() throws Exception {
        server.logIn(TestServer.MOBILE);
        MainActivity main = startMain();
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        // A registration id arriving binds the push manager to the logged-in user. Logging out
        // from settings unbinds it.
        assertEquals(AppContext.userId, pushUser(main));
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settings.findViewById(com.quavavan.client.R.id.btnExit).performClick();
        TestServer.idleUntil(settings::isFinishing);
        assertNull(pushUser(main));
        assertTrue(AppContext.userToken.isEmpty());
        assertEquals("", SpUtils.getString2(app, "user", "token", ""));
        // Logout empties both the stored and the in-memory token but keeps the mobile number.
        assertEquals(TestServer.MOBILE, SpUtils.getString2(app, "user", "mobile", ""));
    }

    @Test
    public void invalidTokenAnswerShowsReloginDialogThatLogsOut() throws Exception {
        server.logIn(TestServer.MOBILE);
        MainActivity main = startMain();
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // The server rejects this token. Tapping tab 4 then sends a request whose answer raises
        // the relogin dialog.
        AppContext.userToken = "stale";
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message says the login information is no longer valid and asks the user to log in
        // again.
        assertEquals("您的登录信息已失效，请重新登录", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming leaves only the mobile in the "user" preferences and empties the token. It
        // finishes the settings screen but not the main one, and starts login from the settings
        // screen.
        assertEquals(Collections.singletonMap("mobile", TestServer.MOBILE), app.getSharedPreferences("user", Context.MODE_PRIVATE).getAll());
        assertEquals("", AppContext.userToken);
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidTimeBroadcastShowsItsDialog() {
        startMain();
        // The invalid-response broadcast with code -4 gets its own message, saying the login has
        // timed out.
        broadcast(new Intent(Constants.ACTION_HTTP_RESPONSE_INVALID).putExtra("code", -4));
        assertEquals("您的登录已超时，请重新登录", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void pushMessagesOpenTheScreenOfTheirType() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each case pairs a push message body with the class of the activity its notification
        // should open. The type field picks the screen; for types 3 and 4, an extid or a link in
        // the body changes the target.
        String[][] cases = {
                {"{type:2,title:'订单'}", OrderActivity.class.getName()},
                {"{type:3,extid:'101'}", GoodsDetailActivity.class.getName()},
                {"{type:3,link:'http://127.0.0.1/a'}", BrowerActivity.class.getName()},
                {"{type:3}", MainActivity.class.getName()},
                {"{type:4,link:'http://127.0.0.1/b'}", BrowerActivity.class.getName()},
                {"{type:4}", MainActivity.class.getName()},
                {"{type:5}", PackageOrderListActivity.class.getName()},
                {"{type:6}", WithdrawCashRecordsActivity.class.getName()},
                {"{type:7}", EarningsActivity.class.getName()},
                {"{type:8}", GiftActivity.class.getName()},
                {"{type:9}", MainActivity.class.getName()},
        };
        for (String[] c : cases) {
            broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, c[0]));
            // Every message is posted under id 1001, so each round reads the notification the
            // latest message posted. The intent saved in its content PendingIntent names the
            // screen it opens.
            Notification notification = shadowOf(manager).getNotification(1001);
            Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(c[0], c[1], opened.getComponent().getClassName());
        }
        Notification notification = shadowOf(manager).getNotification(1001);
        // The notification title is the app name.
        assertEquals(app.getString(com.quavavan.client.R.string.app_name), shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void aPushWhosePictureCannotBeLoadedIsShownWithoutIt() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String pic = System.getProperty("api.base.url") + "upload/missing.png";
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "{type:2,pic:'" + pic + "'}"));
        // The picture URL points at a file the server does not have. The test passes once the
        // notification is posted anyway.
        TestServer.idleUntil(() -> shadowOf(manager).getNotification(1001) != null);
    }

    @Test
    public void crashHandlerIsInstalledAtStart() {
        // The app installs the handler at start, so it is already the default handler when the
        // test begins.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Started again after another handler, one that hands crashes on to it, took its place: a
        // crash still ends with the handler that was there before the app.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handler.uncaughtException(thread, e));
        CrashHandler.getInstance().init(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // The test passes only if handing the handler a crash returns without an exception
        // reaching the test.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException());
    }
}
