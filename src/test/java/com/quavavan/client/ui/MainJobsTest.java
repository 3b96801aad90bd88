/*
 * Robolectric tests for the entry screens and MainActivity: the splash's permission dialog, its
 * cleanup after an app update and its choice of next screen, the launch welcome pager, the bottom
 * tabs and the Otto events they post, back-to-exit, and the update download. Time on the main
 * looper is advanced by hand through idle; runSplash idles 1100 ms after setup so the splash has
 * made its choice before a test checks it. For one test the test object itself subscribes to the
 * bus and collects posted StringEvent values in tags.
 */
package com.quavavan.client.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent;
import com.squareup.otto.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavavan.client.ui.AccountScreens.toast;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Rule public final TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs main-looper tasks that fall due within the span; idle(0) runs only what is due now,
     * such as work posted by a button click.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts a splash screen and idles 1100 ms so its timed step has run before the caller checks
     * dialogs or started activities.
     */
    private SplashingActivity runSplash() {
        SplashingActivity splash = Robolectric.buildActivity(SplashingActivity.class).setup().get();
        idle(1100);
        return splash;
    }

    @Test
    public void splashDeniedShowsDialogToSettingsOrClose() {
        // With storage permission denied the splash stays, its logo at alpha 1, and shows an
        // AlertDialog whose positive button opens application settings without finishing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashingActivity> controller = Robolectric.buildActivity(SplashingActivity.class).setup();
        SplashingActivity splash = controller.get();
        idle(1100);
        assertEquals(1, splash.findViewById(R.id.icSplashLogo).getAlpha(), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, pausing and resuming makes the splash check again and go on to
        // LaunchWelcomeActivity.
        controller.pause().resume();
        idle(1100);
        assertEquals(LaunchWelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Denied again so the next runSplash shows the dialog once more; its negative button
        // finishes the splash.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        splash = runSplash();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashEntersAppClearingCacheAndPrefsAfterUpdate() throws Exception {
        File cached = new File(app.getCacheDir(), "old.tmp");
        // The non-short-circuit | runs both mkdirs and createNewFile; the assertion holds if
        // either created something.
        assertTrue(cached.getParentFile().mkdirs() | cached.createNewFile());
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        // A lastUpdateTime of 5000 that the prefs do not hold yet makes the first run treat the
        // app as updated: the cache file is deleted, the "app" prefs cleared, 5000 stored as
        // last_update_time, and LaunchWelcomeActivity started.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 5000;

        SplashingActivity splash = runSplash();
        assertEquals(LaunchWelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        TestServer.idleUntil(() -> !cached.exists());
        SharedPreferences prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("k"));
        assertEquals(5000, prefs.getLong("last_update_time", 0));

        // On the second run the stored time matches, so MainActivity starts; one INSTALL_SHORTCUT
        // broadcast is counted across both runs.
        splash = runSplash();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        long shortcuts = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, shortcuts);
    }

    @Test
    public void launchWelcomeHasThreePagesAndIgnoresBack() {
        LaunchWelcomeActivity welcome = Robolectric.buildActivity(LaunchWelcomeActivity.class).setup().get();
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.viewPager)).getAdapter().getCount());
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());
    }

    /**
     * Filled by onTab while this test object is registered on the bus.
     */
    private final List<String> tags = new ArrayList<>();

    /**
     * Otto calls this for each StringEvent posted while the object is registered, which happens
     * only in tabChangesPostTheirTagsAndMeTabShowsTheUser.
     */
    @Subscribe
    public void onTab(StringEvent event) {
        tags.add(event.getValue());
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cartAndMeTabsOpenLoginWhileLoggedOut() {
        // Logged out, tabs 3 and 4 each open LoginActivity and the current tab stays 0.
        MainActivity main = startMain();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        for (int tab : new int[]{3, 4}) {
            tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, tabHost.getCurrentTab());
        }
    }

    @Test
    public void tabChangesPostTheirTagsAndMeTabShowsTheUser() {
        server.logIn(TestServer.MOBILE);
        MainActivity main = startMain();
        // Registering after setup and unregistering before the idle limits tags to the events
        // posted directly by the two clicks, in click order.
        EventBusHolder.getBus().register(this);
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        EventBusHolder.getBus().unregister(this);
        idle(0);
        assertEquals(4, tabHost.getCurrentTab());
        assertEquals(java.util.Arrays.asList("categoryTag", "myTag"), tags);
        TestServer.idleUntil(() -> "演示用户".contentEquals(((TextView) main.findViewById(R.id.tvName)).getText()));
    }

    @Test
    public void vipActionSwitchesToVipTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.setup();
        // A new intent with the change-tab action moves the tab host to tab 2.
        controller.newIntent(new Intent("android.action.change_tab_2_vip"));
        assertEquals(2, ((TabHost) controller.get().findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = startMain();
        // The first back shows the literal plus the app name as a toast and keeps the activity;
        // the second back finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出" + main.getString(R.string.app_name), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsTheApkAndInstallsIt() throws Exception {
        // The stub reports version 5 named "v1.3", which becomes the dialog's title.
        server.api().setAppVersion(5, "v1.3", "新版本");
        // Registers space figures for the public download directory so space queries on it return
        // values in the test.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 100, 100, 100);
        // What the system does on a device: FileDownloader's bindService reaches its own service.
        ComponentName downloader = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        // Binding the service component to a binder from a built service lets the download
        // library's bindService succeed inside Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(downloader, Robolectric.buildService(
                FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent().setComponent(downloader)));
        startMain();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("v1.3", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> progress = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop runs for up to 20 s of wall-clock time, running one main-looper task per pass
        // when one is scheduled and recording notification 0x646c's text, until an activity start
        // appears.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(1);
            if (!looper.getNextScheduledTaskTime().isZero()) looper.runOneTask();
            Notification shown = shadowOf(notifications).getNotification(0x646c);
            if (shown != null) progress.add(shadowOf(shown).getContentText().toString());
        }
        // The started intent carries the APK MIME type and a non-empty file; the first recorded
        // progress is the 0% text and no notification remains.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertEquals("正在下载 0%", progress.get(0));
        assertEquals(0, shadowOf(notifications).size());
    }
}
