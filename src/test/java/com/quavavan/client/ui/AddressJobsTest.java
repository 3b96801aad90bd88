/*
 * Robolectric tests that drive the delivery-address screens against the TestServer rule, checking
 * both the server's stored list and the rows the screens render. Each test starts logged in. It
 * seeds addresses through blocking ApiClient calls, opens screens from captured intents, clicks
 * and types, and checks the results. After each action it idles the main looper with
 * TestServer.idleUntil until the expected state appears, because network replies and list
 * refreshes arrive asynchronously. Area choice always walks the three picker pages in province,
 * city, county order, and each page only fills after the previous pick.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.android.widgets.address.CityAreaFragment;
import com.dalretec.android.widgets.address.CountyAreaFragment;
import com.dalretec.android.widgets.address.ProvinceAreaFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.network.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Every test here runs logged in as TestServer.MOBILE, so the saved and onServer calls act
        // on that account's addresses.
        server.logIn(TestServer.MOBILE);
    }

    /**
     * Stores an address through the API without touching any screen and returns the id the server
     * assigned. toBlocking().first() waits for the reply, so the row exists before a screen opens.
     */
    private static String saved(String name) {
        DeliveryAddress a = new DeliveryAddress();
        a.name = name;
        a.mobile = TestServer.MOBILE;
        // Only the name varies between seeded addresses. Their area code is 440303, and tests that
        // re-pick the area later expect 440305, which shows the pick replaced it.
        a.province = "440000";
        a.city = "440300";
        a.area = "440303";
        a.address = "深南大道1号";
        return ApiClient.getInstance().saveAddress(a).toBlocking().first().data.id;
    }

    /**
     * Returns the whole list as the server orders it; the tests index into it by that order.
     */
    private static List<DeliveryAddress> onServer() {
        return ApiClient.getInstance().getAddresses(null).toBlocking().first().data;
    }

    /**
     * The condition holds at once, so this only gives work posted by the last click a chance to
     * run before the next step.
     */
    private static void settle() {
        TestServer.idleUntil(() -> true);
    }

    /**
     * Sets the text, then keeps idling until 300 ms of wall-clock time has passed, so work that
     * reacts to the change on real time, such as enabling Save, has run before the caller asserts.
     */
    private static void type(TextView field, String text) {
        field.setText(text);
        long end = System.currentTimeMillis() + 300;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Pops the captured start, so a second call sees the following one; it fails if nothing was
     * started or a different screen was.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The cast assumes the id names a TextView, as every id passed here does.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric gives the RecyclerView no real layout pass, so without this measure and layout
     * getChildAt would return nothing. The 4000-pixel height leaves room for all the rows these
     * tests use.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The rows of a screen's pull-to-refresh list once it holds count rows. */
    private static RecyclerView rows(Activity activity, int count) {
        // The screen's list sits inside a pull-to-refresh wrapper; getRefreshableView unwraps the
        // RecyclerView inside it.
        RecyclerView list = (RecyclerView) ((PullToRefreshBase<?>) activity.findViewById(R.id.ptrRecyclerView)).getRefreshableView();
        // Waits for exactly count rows, so an older list with another size cannot satisfy the
        // check.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layOut(list);
        return list;
    }

    /** Taps the named row of the picker page of the given class once the server filled it. */
    private static void pick(FragmentActivity activity, Class<? extends Fragment> page, String name) {
        // A one-slot array lets the lambda hand the found row back, since captured locals must be
        // effectively final.
        View[] row = new View[1];
        TestServer.idleUntil(() -> {
            // All fragments are rescanned on every poll because the next picker page is only added
            // once the previous pick completes.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                    // A page without an adapter has no server data yet; the next poll tries again.
                    if (list.getAdapter() == null) continue;
                    layOut(list);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        // There is no break, so if several rows carry the name the last one is
                        // clicked.
                        if (name.equals(text(list.getChildAt(i), R.id.tvName))) row[0] = list.getChildAt(i);
                    }
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // Lets the click's effect, such as adding the next page, run before the caller picks
        // again.
        settle();
    }

    private static void pickArea(FragmentActivity activity) {
        activity.findViewById(R.id.areaView).performClick();
        settle();
        // The order is required: the city page only appears after a province is chosen, and the
        // county page after a city.
        pick(activity, ProvinceAreaFragment.class, "广东省");
        pick(activity, CityAreaFragment.class, "深圳市");
        pick(activity, CountyAreaFragment.class, "南山区");
    }

    private DeliveryAddressManageActivity manageFromSettings() {
        // setup() takes the settings screen through create, start and resume so its views can be
        // clicked.
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settings.findViewById(R.id.addressView).performClick();
        settle();
        return TestServer.openStarted(DeliveryAddressManageActivity.class, next(settings, DeliveryAddressManageActivity.class));
    }

    @Test
    public void managedListAddsAnAddressPickedFromTheServersAreas() {
        saved("李四");
        DeliveryAddressManageActivity manage = manageFromSettings();
        assertEquals("李四", text(rows(manage, 1).getChildAt(0), R.id.tvName));

        manage.findViewById(R.id.btnAdd).performClick();
        settle();
        AddDeliveryAddressActivity add = Robolectric.buildActivity(AddDeliveryAddressActivity.class,
                next(manage, AddDeliveryAddressActivity.class)).setup().get();
        pickArea(add);
        // The area label joins the three picked names with no separator.
        assertEquals("广东省深圳市南山区", text(add.getWindow().getDecorView(), R.id.tvArea));
        type((EditText) add.findViewById(R.id.etName), "王五");
        type((EditText) add.findViewById(R.id.etMobile), "13900139000");
        type((EditText) add.findViewById(R.id.etAddressDetail), "科技园2号");
        ((CheckBox) add.findViewById(R.id.checkBox)).setChecked(true);
        add.findViewById(R.id.btnSave).performClick();
        // Saving waits for a server reply, so the test idles until the editor finishes rather than
        // asserting right after the click.
        TestServer.idleUntil(add::isFinishing);

        List<DeliveryAddress> all = onServer();
        // The server now lists the new address first. It carries the picked county's code 440305
        // and status 1, which the ticked checkbox produced.
        assertEquals(2, all.size());
        assertEquals("王五", all.get(0).name);
        assertEquals("440305", all.get(0).area);
        assertEquals(1, all.get(0).status);
        // Waiting for two rows makes sure the manage list has refreshed after the add.
        RecyclerView list = rows(manage, 2);
        assertEquals("王五", text(list.getChildAt(1), R.id.tvName));
        // The indicator shows only on the row of the newly added address, at position 1, and is
        // hidden on the older one.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvIndicator).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvIndicator).getVisibility());
    }

    @Test
    public void aRecreatedEditorPicksAnAreaAgain() {
        // The controller is kept so recreate() can later rebuild the activity as a configuration
        // change would.
        ActivityController<AddDeliveryAddressActivity> editor = Robolectric.buildActivity(AddDeliveryAddressActivity.class).setup();
        pickArea(editor.get());
        AddDeliveryAddressActivity rotated = editor.recreate().get();
        settle();
        // The rebuilt instance must drive all three picker pages again and end with the full area
        // label.
        pickArea(rotated);
        assertEquals("广东省深圳市南山区", text(rotated.getWindow().getDecorView(), R.id.tvArea));
    }

    @Test
    public void saveStaysOffUntilDetailNameAreaAndAnElevenDigitMobile() {
        AddDeliveryAddressActivity add = Robolectric.buildActivity(AddDeliveryAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.btnSave);
        type((EditText) add.findViewById(R.id.etName), "王五");
        type((EditText) add.findViewById(R.id.etMobile), "13900139000");
        type((EditText) add.findViewById(R.id.etAddressDetail), "科技园2号");
        // Name, mobile and detail are all filled here, yet Save stays off until an area is picked.
        assertFalse("no area", save.isEnabled());
        pickArea(add);
        assertTrue(save.isEnabled());
        // Ten digits turn Save off and twelve do too, so only an eleven-digit mobile enables it.
        type((EditText) add.findViewById(R.id.etMobile), "1390013900");
        assertFalse("ten digits", save.isEnabled());
        type((EditText) add.findViewById(R.id.etMobile), "139001390001");
        assertFalse("twelve digits", save.isEnabled());
        // The mobile is restored first so that the empty name is the only thing keeping Save off.
        type((EditText) add.findViewById(R.id.etMobile), "13900139000");
        type((EditText) add.findViewById(R.id.etName), "");
        assertFalse("no name", save.isEnabled());
        type((EditText) add.findViewById(R.id.etName), "王五");
        type((EditText) add.findViewById(R.id.etAddressDetail), "");
        assertFalse("no detail", save.isEnabled());
    }

    @Test
    public void rowOpensTheEditorWhoseSaveTheListFollows() {
        saved("李四");
        DeliveryAddressManageActivity manage = manageFromSettings();
        // Tapping the row opens the editor for that address, with the intent captured on the next
        // line.
        rows(manage, 1).getChildAt(0).performClick();
        EditDeliverAddressActivity edit = Robolectric.buildActivity(EditDeliverAddressActivity.class,
                next(manage, EditDeliverAddressActivity.class)).setup().get();
        // The label is built from the seeded codes, before any new pick.
        assertEquals("广东省深圳市罗湖区", text(edit.getWindow().getDecorView(), R.id.tvArea));
        type((EditText) edit.findViewById(R.id.etName), "李四四");
        pickArea(edit);
        edit.findViewById(R.id.btnSave).performClick();
        TestServer.idleUntil(edit::isFinishing);

        assertEquals("李四四", onServer().get(0).name);
        // onServer is called twice, and each call is a separate request.
        assertEquals("440305", onServer().get(0).area);
        RecyclerView list = rows(manage, 1);
        assertEquals("李四四", text(list.getChildAt(0), R.id.tvName));
    }

    @Test
    public void editorDeletesAfterAConfirmAndTheListDropsTheRow() {
        // Two addresses are seeded; the row at position 1 on screen is the one that gets deleted.
        saved("李四");
        saved("赵六");
        DeliveryAddressManageActivity manage = manageFromSettings();
        rows(manage, 2).getChildAt(1).performClick();
        EditDeliverAddressActivity edit = Robolectric.buildActivity(EditDeliverAddressActivity.class,
                next(manage, EditDeliverAddressActivity.class)).setup().get();
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.action_menu_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is deleted until the confirm dialog's positive button is pressed.
        assertEquals(2, onServer().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(edit::isFinishing);

        assertEquals(1, onServer().size());
        // The remaining address is the one saved first, so position 1 on screen held the
        // later-saved address.
        assertEquals("李四", onServer().get(0).name);
        assertEquals("李四", text(rows(manage, 1).getChildAt(0), R.id.tvName));
    }

    @Test
    public void selectDeliveryAddressReturnsTheChosenOne() {
        saved("李四");
        // The id of the second address is kept to compare with the returned result.
        String second = saved("赵六");
        SelectDeliveryAddressActivity select = Robolectric.buildActivity(SelectDeliveryAddressActivity.class).setup().get();
        rows(select, 2).getChildAt(1).performClick();
        // One tap finishes the picker at once with RESULT_OK, and the chosen address travels as
        // the parcelable extra "entity".
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        DeliveryAddress chosen = shadowOf(select).getResultIntent().getParcelableExtra("entity");
        assertEquals(second, chosen.id);
    }

    @Test
    public void selectCitySideBarJumpsToTheLettersSection() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // Advances the main looper's clock by one second so delayed loading of the city list has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(50, list.getAdapter().getItemCount());
        View sideBar = activity.findViewById(R.id.sidebar);
        // The touch lands in the middle of slot 11 of 28 equal slots, counting from 0. With a
        // 560-pixel bar, for example, y = 11.5 × 560 / 28 = 230.
        float y = (11 + 0.5f) * sideBar.getHeight() / 28;
        // The arguments are down time 0, event time 0, a press, x = 1, the computed y, and no meta
        // state.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        assertEquals("K", text(activity.getWindow().getDecorView(), R.id.tvDialog));
        // Gives the jump triggered by the letter 100 ms of looper time to scroll the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        // Position 35 is where the K section begins: it shows the K catalog header on the row
        // whose name is K城市35.
        assertEquals("K", text(rows.findViewByPosition(35), R.id.tvCatalog));
        assertEquals("K城市35", text(rows.findViewByPosition(35), R.id.tvName));
    }
}
