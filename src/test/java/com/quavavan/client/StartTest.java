/*
 * Drives the app from the splash screen through the three welcome pages into the main screen, as
 * on a first launch, and saves a picture of each screen on the way. At each hand-off the test
 * reads the intent the last screen started and checks its target class. It then builds the next
 * screen through TestServer.openStarted, so the extras cross a Parcel. Looper time is moved by
 * hand: fixed idleFor steps for the splash, a plain idle after pager moves and clicks, and polling
 * with idleUntil while the home list loads from the rule's stub server.
 */
package com.quavavan.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshObservableRecyclerView;
import com.quavavan.client.ui.LaunchWelcomeActivity;
import com.quavavan.client.ui.MainActivity;
import com.quavavan.client.ui.SplashingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity as on a device (storage permission granted, first run)
 * and saves a PNG of each screen it shows under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartTest {

    /**
     * The rule starts the stub server before the test and stops it after; the home list on the
     * main screen is filled from this server.
     */
    @Rule public final TestServer server = new TestServer();

    @Test
    public void launcherReachesMainWithTheHomePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity splash = Robolectric.buildActivity(SplashingActivity.class).setup().get();
        // The splash is saved after 500 ms of looper time, then run 600 ms more; if it has not
        // started a screen by then, getNextStartedActivity returns null and next.getComponent()
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        save(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchWelcomeActivity.class.getName(), next.getComponent().getClassName());

        Activity welcome = TestServer.openStarted(LaunchWelcomeActivity.class, next);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // Pages 0 to 2 are shown without scrolling so each switches at once; files are named
        // 2-welcome-page-1 to 2-welcome-page-3.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            save(welcome, "2-welcome-page-" + (page + 1));
        }
        welcome.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = TestServer.openStarted(MainActivity.class, next);
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Five tabs are expected, which only holds if the indicator views were really added to the
        // tab widget.
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        RecyclerView list = ((PullToRefreshObservableRecyclerView) main.findViewById(R.id.ptrRecyclerView)).getRefreshableView();
        // Each poll also runs 20 ms of looper time, so delayed posts move on; the wait ends when
        // the list has more than 3 items and all row images are loaded, or fails after 10 s.
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 3 && imagesLoaded(list);
        });
        save(main, "3-main-home");
    }

    /** True once the list shows rows and every picture in them has come from the server. */
    private static boolean imagesLoaded(View view) {
        // An ImageView counts as loaded once it has a drawable, and any other non-group view
        // counts as loaded; a group is loaded only when every child is. For example, a
        // RecyclerView whose two rows hold one ImageView with no drawable yields false.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (!(view instanceof ViewGroup)) return true;
        ViewGroup group = (ViewGroup) view;
        // A RecyclerView with no children is not loaded, so an empty list can't pass just because
        // there is nothing to check.
        boolean loaded = group.getChildCount() > 0 || !(view instanceof RecyclerView);
        for (int i = 0; i < group.getChildCount(); i++) loaded &= imagesLoaded(group.getChildAt(i));
        return loaded;
    }

    private static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
