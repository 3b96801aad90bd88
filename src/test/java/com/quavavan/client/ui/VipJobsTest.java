/*
 * Robolectric tests of MainActivity's VIP tab. openVipTab switches to tab 2 and polls until
 * VipHomeFragment has put a fragment into packageContainer. packageFragment and vipHome look both
 * up afresh on every call, so the waits can watch them change. click taps a view and idles the
 * looper, and next opens the screen that was just started.
 */
package com.quavavan.client.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.android.utils.SpUtils;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;


import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Rule public final TestServer server = new TestServer();


    /** Clicks past the 300 ms throttle of the app's click listeners and runs the main looper. */
    static void click(View view) {
        // performClick returns false when the view has no click listener, so a view that is not
        // wired fails here.
        assertTrue(view.performClick());
        try {
            // Thread.sleep waits in real time; 320 ms is 20 ms past the throttle, so a later click
            // in the same test is not dropped.
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs what the click posted to the main thread, such as fragment changes or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the activity started last, which must be of the given class. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each start can be read only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestServer.openStarted(type, intent);
    }

    static MainActivity openVipTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentTab(2);
        TestServer.idleUntil(() -> packageFragment(main) != null);
        return main;
    }

    static VipHomeFragment vipHome(MainActivity main) {
        return (VipHomeFragment) main.getSupportFragmentManager().findFragmentByTag("vipTag");
    }

    static Fragment packageFragment(MainActivity main) {
        VipHomeFragment vip = vipHome(main);
        // Gives null while VipHomeFragment is not yet added, so the wait in openVipTab can poll
        // without a NullPointerException.
        return vip == null ? null : vip.getChildFragmentManager().findFragmentById(R.id.packageContainer);
    }

    @Test
    public void vipTabShowsThePlanTheVipGoodsAndTheIntros() {
        MainActivity main = openVipTab();
        assertTrue(packageFragment(main) instanceof PackageBuyFragment);
        VipHomeFragment vip = vipHome(main);
        Fragment goods = vip.getChildFragmentManager().findFragmentById(R.id.vipGoodsContainer);
        // The same id goodsContainer is used at two levels: the outer one holds category groups,
        // and each group's inner one holds its rows.
        LinearLayout groups = goods.getView().findViewById(R.id.goodsContainer);
        View group = groups.getChildAt(0);
        LinearLayout rows = group.findViewById(R.id.goodsContainer);
        View row = rows.getChildAt(0);
        assertTrue(((TextView) group.findViewById(R.id.tvCategoryName)).getText().length() > 0);
        assertTrue(((TextView) row.findViewById(R.id.tvName)).getText().length() > 0);
        assertEquals(0, ((TextView) row.findViewById(R.id.tvName2)).getText().length());
        click(row.findViewById(R.id.layout1));
        // Read from the shadow instead of through next(), since only the intent's class and its id
        // extra are checked.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("id").length() > 0);

        // The arrays pair by index: vipIntroduceView must start VipIntroActivity, and
        // familyPlanIntroduceView must start PackageIntroActivity.
        int[] entries = {R.id.vipIntroduceView, R.id.familyPlanIntroduceView};
        List<Class<? extends BaseActivity>> intros = Arrays.asList(VipIntroActivity.class, PackageIntroActivity.class);
        for (int i = 0; i < entries.length; i++) {
            click(vip.getView().findViewById(entries[i]));
            BaseActivity screen = next(main, intros.get(i));
            click(screen.findViewById(R.id.serviceView));
            // The dialog's message must be the service_phone string, and its positive button must
            // start a dial intent from the intro screen itself.
            AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.service_phone), shadowOf(call).getMessage().toString());
            click(call.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void vipTabReloadsOnItsTagAPurchaseLoginAndLogout() {
        MainActivity main = openVipTab();
        // Kept to tell a reloaded fragment apart, since after login the tab shows a
        // PackageBuyFragment again.
        Fragment first = packageFragment(main);

        server.logIn(TestServer.MOBILE);
        TestServer.idleUntil(() -> packageFragment(main) != null && packageFragment(main) != first);
        assertTrue(packageFragment(main) instanceof PackageBuyFragment);

        // The flag is written to the user preferences, and then tab 0 is shown and tab 2 reopened;
        // only after that is PackageGoodsHomeFragment awaited.
        SpUtils.putBoolean(main, "user", "is_package_user", true);
        main.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        main.setCurrentTab(2);
        TestServer.idleUntil(() -> packageFragment(main) instanceof PackageGoodsHomeFragment);

        main.logout();
        TestServer.idleUntil(() -> packageFragment(main) instanceof PackageBuyFragment);

        Fragment before = packageFragment(main);
        // setup runs the pay result screen, with result 1 and type_order 3, through its lifecycle;
        // the still open MainActivity's tab must then load a new PackageGoodsHomeFragment.
        Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra("result", 1).putExtra("type_order", 3)).setup();
        TestServer.idleUntil(() -> packageFragment(main) instanceof PackageGoodsHomeFragment);
        assertNotSame(before, packageFragment(main));
    }
}
