/*
 * Drives the cart screen and the cart tab of the main screen under Robolectric against the test
 * server rule. Each test seeds the server cart through blocking ApiClient calls before it builds
 * the activity, then waits with TestServer.idleUntil for the list to load before it asserts
 * totals, ticks and what the server holds. The static helpers here are shared with other test
 * classes: they save an address, read the server cart back, lay a RecyclerView out so a row's
 * child can be found, and tap a view after waiting out its click throttle.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.QueryBean;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavavan.client.ui.AccountScreens.toast;
import static com.quavavan.client.ui.WalletScreens.call;
import static com.quavavan.client.ui.WalletScreens.send;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Rule public final TestServer server = new TestServer();



    /** Saves an address in Shenzhen (440300) or Guangzhou (440100); the first one is the default. */
    static String addAddress(String city) {
        DeliveryAddress a = new DeliveryAddress();
        a.province = "440000";
        a.city = city;
        // The area is picked from the city: 440300 gets 440305, and any other city gets 440106.
        a.area = city.equals("440300") ? "440305" : "440106";
        a.address = "科技园1号";
        a.name = "张三";
        a.mobile = TestServer.MOBILE;
        // Blocks on the first emission of the save call and returns the id the server assigned,
        // which order submission and the checkout tests need.
        return ApiClient.getInstance().saveAddress(a).toBlocking().first().data.id;
    }

    /**
     * Returns the cart as the server now holds it, in the server's order; tests index into it by
     * row position.
     */
    static List<CartBean> serverCart() {
        return call(ApiClient.getInstance().getCart(null));
    }

    /**
     * Finds a child view in one adapter row. Under Robolectric no view holders exist until the
     * list is measured and laid out, so it lays the list out first.
     */
    static View row(RecyclerView list, int position, int id) {
        // With no item animator, no holder lingers in a change animation, so the holder found next
        // is the current one.
        list.setItemAnimator(null);
        // A 1000x5000 exact size is tall enough for every row these tests touch to be bound; a row
        // outside it would give a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Weak keys let views of finished activities drop out of the map.
     */
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    /** Taps a view; a second tap on the same view waits out its 300 ms click throttle first. */
    static void click(View v) {
        Long last = lastClicks.get(v);
        // 350 ms leaves a 50 ms margin over the 300 ms throttle. For example, if the view was last
        // tapped 100 ms ago, the helper sleeps 250 ms before tapping.
        if (last != null && System.currentTimeMillis() - last < 350) {
            try {
                Thread.sleep(350 - (System.currentTimeMillis() - last));
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting the tap land inside the
                // throttle.
                throw new AssertionError(e);
            }
        }
        lastClicks.put(v, System.currentTimeMillis());
        v.performClick();
        // The always-true condition only drains the pending work once after the tap.
        TestServer.idleUntil(() -> true);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartTicksChangesCountsAndRemoves() {
        server.logIn(TestServer.MOBILE);
        String addrid = addAddress("440300");
        send(ApiClient.getInstance().updateCartCount("101", 2));
        send(ApiClient.getInstance().updateCartCount("104", 1));
        send(ApiClient.getInstance().updateCartCount("102", 1));
        // Ordering 20 of item 102 before the screen opens is what the later checks on the third
        // row depend on: its tick box is hidden, the zero-stock view shows and its increase button
        // is disabled.
        call(ApiClient.getInstance().submitOrderWithStore("[{\"cid\":\"102\",\"count\":20}]", addrid, "1500.00", null));

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.ptrRecyclerView.getRefreshableView();
        // Waits for all three rows before it reads the total and the checkout count, because both
        // are computed from the loaded list.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("￥92.30", text(cart, R.id.tvTotalAmount));
        assertEquals("结算(3)", text(cart, R.id.btnNext));
        assertTrue(cart.findViewById(R.id.ivAllSelect).isSelected());
        assertEquals(View.INVISIBLE, row(list, 2, R.id.ivSelect).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2, R.id.zeroStockView).getVisibility());

        // Unticking the first row drops its amount from the total and clears the select-all tick;
        // tapping select-all restores both.
        click(row(list, 0, R.id.ivSelect));
        assertEquals("￥12.50", text(cart, R.id.tvTotalAmount));
        assertFalse(cart.findViewById(R.id.ivAllSelect).isSelected());
        click(cart.findViewById(R.id.allSelectView));
        assertEquals("￥92.30", text(cart, R.id.tvTotalAmount));
        assertTrue(cart.findViewById(R.id.ivAllSelect).isSelected());

        // Count changes go through the server, so the test waits for the new total rather than
        // asserting at once, then checks that the server cart agrees.
        click(row(list, 1, R.id.ivIncrease));
        TestServer.idleUntil(() -> text(cart, R.id.tvTotalAmount).equals("￥104.80"));
        assertEquals(2, serverCart().get(1).count);
        click(row(list, 0, R.id.ivReduce));
        TestServer.idleUntil(() -> text(cart, R.id.tvTotalAmount).equals("￥64.90"));
        assertEquals(1, serverCart().get(0).count);

        // The zero-stock row's increase button is disabled, so tapping it must leave the server
        // count at 1.
        assertFalse(row(list, 2, R.id.ivIncrease).isEnabled());
        click(row(list, 2, R.id.ivIncrease));
        assertEquals(1, serverCart().get(2).count);

        // Deleting a row removes it from both the list and the server cart.
        click(row(list, 2, R.id.ivDelete));
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, serverCart().size());

        // Removing the item on the server first means the screen's delete targets an item that is
        // already gone. The test expects the error toast, and expects the progress fragment not to
        // be left attached.
        send(ApiClient.getInstance().removeCartItem(serverCart().get(0).id));
        click(row(list, 0, R.id.ivDelete));
        TestServer.idleUntil(() -> "购物车中没有该商品".equals(toast()));
        assertFalse(cart.progressHub.isAdded());
    }

    @Test
    public void checkoutNeedsATickedRowAndHandsTheTickedRowsOn() {
        server.logIn(TestServer.MOBILE);
        send(ApiClient.getInstance().updateCartCount("101", 2));
        send(ApiClient.getInstance().updateCartCount("104", 1));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.ptrRecyclerView.getRefreshableView();
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Every row starts ticked, so tapping select-all unticks them all. The checkout tap must
        // then show the pick-goods toast and start nothing.
        click(cart.findViewById(R.id.allSelectView));
        click(cart.findViewById(R.id.btnNext));
        assertEquals("请选择要购买的商品", toast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        // Ticking only the second row and checking out passes just item 104 to SubmitOrderActivity
        // in the "list" extra.
        click(row(list, 1, R.id.ivSelect));
        click(cart.findViewById(R.id.btnNext));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        List<CartBean> ticked = next.getParcelableArrayListExtra("list");
        assertEquals(1, ticked.size());
        assertEquals("104", ticked.get(0).commodity.commodityid);
    }

    @Test
    public void cartTabShowsVipTotalAndBadgeAndAnEmptyCartLeadsToShopping() {
        server.logIn(TestServer.MOBILE);
        // Sets the VIP flag in the "user" preferences before the main screen is built, so the cart
        // tab reads it when it loads.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "user", "isVIP", true);
        send(ApiClient.getInstance().updateCartCount("101", 2));
        send(ApiClient.getInstance().updateCartCount("104", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Tab index 3 is the cart tab; its bottom bar becoming visible shows that the cart has
        // loaded.
        click(tabs.getTabWidget().getChildTabViewAt(3));
        TestServer.idleUntil(() -> main.findViewById(R.id.bottomOperateLayout) != null
                && main.findViewById(R.id.bottomOperateLayout).getVisibility() == View.VISIBLE);
        assertEquals("￥82.30", text(main, R.id.tvTotalAmount));
        TextView badge = (TextView) tabs.getTabWidget().getChildTabViewAt(3).findViewById(R.id.tvPromot);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts items, not rows: 2 of item 101 plus 1 of item 104 gives 3.
        assertEquals("3", badge.getText().toString());

        for (CartBean item : serverCart()) {
            send(ApiClient.getInstance().removeCartItem(item.id));
        }
        // Switching away and back makes the cart tab reload the now-empty cart.
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(3);
        TestServer.idleUntil(() -> main.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.btnShopping));
        // Inside the main screen the shopping button switches to tab 1; the standalone cart screen
        // below starts CategoryActivity instead.
        assertEquals(1, tabs.getCurrentTab());

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        TestServer.idleUntil(() -> cart.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        click(cart.findViewById(R.id.btnShopping));
        assertEquals(CategoryActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
