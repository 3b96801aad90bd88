/*
 * Exercises the order screens end to end against the TestServer rule. Each test logs in first and
 * then creates orders through the app's ApiClient, blocking on each call. Helpers save an address
 * and submit a one-goods order, which can then be paid or refunded. Others read orders back from
 * the server, lay out the visible order tab to find a row by order number, and open an order's
 * detail once its bottom bar shows. Tests click views and then assert on the next started intent,
 * dialogs, toasts, view visibility and the order status the server reports.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.ExpressBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Runs before each test, so every API call in the helpers below acts as this user.
        server.logIn(TestServer.MOBILE);
    }

    /**
     * toBlocking().first() waits for the save reply, so the returned id is usable at once; each
     * call saves one more address.
     */
    private static String address() {
        DeliveryAddress a = new DeliveryAddress();
        a.name = "张三";
        a.mobile = TestServer.MOBILE;
        a.province = "440000";
        a.city = "440300";
        a.area = "440303";
        a.address = "深南大道1号";
        return ApiClient.getInstance().saveAddress(a).toBlocking().first().data.id;
    }

    /** An order of one goods 101; paid by balance, or cancelled, when asked. */
    private static SubmitOrderBean order(int status) {
        // Status 1 pays from the balance with the test password, and -1 applies for a refund. Any
        // other value, such as 0, leaves the order unpaid. The cancel test later reads -1 back as
        // the server status of a cancelled order.
        ApiClient api = ApiClient.getInstance();
        // One goods 101 with count 1 and a declared total of 39.90, sent to a freshly saved
        // address.
        SubmitOrderBean o = api.submitOrderWithStore("[{\"cid\":\"101\",\"count\":1}]", address(), "39.90", null).toBlocking().first().data;
        if (status == 1) api.payOrderWithPassword(o.orderid, TestServer.PASSWORD).toBlocking().first();
        if (status == -1) api.applyRefund(o.orderid).toBlocking().first();
        return o;
    }

    /**
     * Matches by order id in the list returned for status ""; null means no listed order matched,
     * which is how the delete test checks removal.
     */
    private static OrderBean serverOrder(String orderid) {
        for (OrderBean o : ApiClient.getInstance().getOrdersByStatus("").toBlocking().first().data) {
            if (o.orderid.equals(orderid)) return o;
        }
        return null;
    }

    /**
     * The always-true condition runs TestServer.idleUntil once after the click; tests that need a
     * server reply wait on their own condition afterwards.
     */
    private static void click(View v) {
        v.performClick();
        TestServer.idleUntil(() -> true);
    }

    /**
     * Pops the next started intent, so each started screen is consumed once, and a later call sees
     * only what started after it; fails on null or on a different target class.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row of the visible order tab that shows the given order number. */
    private static View orderRow(OrderActivity activity, String orderno) {
        // A one-slot array lets the lambda below store the list, because a lambda may only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Fragments are looked up again on each pass, so the wait covers both the visible
        // OrderListFragment appearing and its adapter filling.
        TestServer.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && f.getUserVisibleHint()) list[0] = ((OrderListFragment) f).ptrRecyclerView.getRefreshableView();
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Measuring and laying out at 480 by 4000 pixels makes the list bind child rows; only rows
        // that fit in that height become children and can be matched.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 480, 4000);
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View row = list[0].getChildAt(i);
            if (orderno.equals(text(row, R.id.tvOrderNumb))) return row;
        }
        throw new AssertionError("no row for " + orderno);
    }

    /**
     * Type 1 is passed with the order id; the wait on the bottom operation bar marks the point
     * where the screen has shown the loaded order.
     */
    private OrderDetailActivity detail(String orderid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", orderid).putExtra("type", 1);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> activity.findViewById(R.id.bottomOperateLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * The service button must show an AlertDialog whose message is the service_phone string;
     * reset() clears the latest dialog, so a later check cannot pass on this one.
     */
    private static void assertServiceCallOffered() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.service_phone), shadowOf(dialog).getMessage().toString());
        ShadowDialog.reset();
    }

    @Test
    public void meTabEntriesOpenOrdersOnTheirTab() {
        // An unpaid order, so the unpaid tab opened below has a row to find.
        SubmitOrderBean unpaid = order(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Tab 4 holds the order entries, and the wait covers its content being created after the
        // switch.
        TestServer.idleUntil(() -> main.findViewById(R.id.orderView) != null);
        // The four entries must start OrderActivity with index 0 to 3 in this order; the default
        // of -1 makes a missing extra fail.
        int[] entries = {R.id.orderView, R.id.pendingPaymentView, R.id.pendingDeliverView, R.id.pendingReceivingView};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            assertEquals(i, next(main, OrderActivity.class).getIntExtra("index", -1));
        }
        // Index 1 must select page 1 of the pager's four pages; its title and the unpaid order's
        // row state are then checked.
        Intent intent = new Intent(main, OrderActivity.class).putExtra("index", 1);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("待付款", pager.getAdapter().getPageTitle(1));
        assertEquals("待付款", text(orderRow(orders, unpaid.orderno), R.id.tvOrderState));
    }

    @Test
    public void orderRowsPayCallServiceBuyAgainOrOpenTheDetail() {
        // One order per status, so each row offers a different button.
        SubmitOrderBean unpaid = order(0), paid = order(1), cancelled = order(-1);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();

        // Pay passes the order as a parcelable SubmitOrderBean under "entity".
        click(orderRow(orders, unpaid.orderno).findViewById(R.id.btnPay));
        SubmitOrderBean toPay = next(orders, PayActivity.class).getParcelableExtra("entity");
        assertEquals(unpaid.orderid, toPay.orderid);

        click(orderRow(orders, paid.orderno).findViewById(R.id.btnService));
        assertServiceCallOffered();

        // Buy again opens the cart only after a server reply, so the test first waits with peek,
        // which leaves the intent for next() to pop; the server's cart then holds goods 101.
        click(orderRow(orders, cancelled.orderno).findViewById(R.id.btnBuyAgain));
        TestServer.idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        next(orders, CartActivity.class);
        List<CartBean> cart = ApiClient.getInstance().getCart(null).toBlocking().first().data;
        assertEquals("101", cart.get(0).commodity.commodityid);

        // Tapping the row body opens the detail with the order id.
        click(orderRow(orders, paid.orderno).findViewById(R.id.itemLayout));
        assertEquals(paid.orderid, next(orders, OrderDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void unpaidOrderDetailPaysCallsOpensGoodsAndCancels() {
        SubmitOrderBean unpaid = order(0);
        OrderDetailActivity activity = detail(unpaid.orderid);
        assertEquals(unpaid.orderno, text(activity.getWindow().getDecorView(), R.id.tvOrderNumb));
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.tvName));
        // An unpaid order offers no delete button; after cancelling, delete appears and pay gives
        // way to buy.
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());

        click(activity.findViewById(R.id.btnPay));
        assertEquals(unpaid.orderid, ((SubmitOrderBean) next(activity, PayActivity.class).getParcelableExtra("entity")).orderid);
        click(activity.findViewById(R.id.btnService));
        assertServiceCallOffered();
        click(activity.findViewById(R.id.goodsLayout));
        assertEquals("101", next(activity, GoodsDetailActivity.class).getStringExtra("id"));

        // The wait ends when the delete button shows, and by then the server must already report
        // status -1.
        click(activity.findViewById(R.id.btnCancel));
        TestServer.idleUntil(() -> activity.findViewById(R.id.btnDelete).getVisibility() == View.VISIBLE);
        assertEquals(-1, serverOrder(unpaid.orderid).orderstatus);
        assertEquals(View.GONE, activity.findViewById(R.id.btnPay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnBuy).getVisibility());
    }

    @Test
    public void cancelledOrderDetailBuysAgainAndDeletesAfterAConfirm() {
        SubmitOrderBean cancelled = order(-1);
        OrderDetailActivity activity = detail(cancelled.orderid);
        click(activity.findViewById(R.id.btnBuy));
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        next(activity, CartActivity.class);

        // Delete first asks for confirmation: the order is still listed until the positive button
        // is pressed, after which the screen finishes and the order is gone.
        click(activity.findViewById(R.id.btnDelete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(serverOrder(cancelled.orderid));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(activity::isFinishing);
        assertNull(serverOrder(cancelled.orderid));
    }

    @Test
    public void shippedOrderTracksItsParcelAndConfirmsReceipt() {
        SubmitOrderBean paid = order(1);
        // ship() must report success; after it the detail shows the logistics entry and the
        // confirm-receipt button.
        assertTrue(server.api().ship(paid.orderid));
        OrderDetailActivity activity = detail(paid.orderid);
        View tvLogistics = activity.findViewById(R.id.tvLogistics);
        assertEquals(View.VISIBLE, tvLogistics.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnConfimReceive).getVisibility());
        click(tvLogistics);
        Intent intent = next(activity, LogisticsActivity.class);
        ExpressBean express = intent.getParcelableExtra("entity");
        // A normal order passes orderType 0, whereas the plan delivery below passes 3.
        assertEquals(0, express.orderType);

        LogisticsActivity logistics = TestServer.openStarted(LogisticsActivity.class, intent);
        RecyclerView list = (RecyclerView) logistics.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        // Laying out at 480 by 800 binds the three tracking rows; the first row is built from the
        // carrier name and waybill number in the passed ExpressBean.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        assertEquals("已发货，" + express.expressname + " 运单号 " + express.expressno, text(list.getChildAt(0), R.id.tvDesc));
        assertEquals(express.expressno, text(logistics.getWindow().getDecorView(), R.id.tvLogisticsNumber));

        // Confirming receipt moves the order to status 3 on the server and swaps the confirm
        // button for buy.
        click(activity.findViewById(R.id.btnConfimReceive));
        TestServer.idleUntil(() -> activity.findViewById(R.id.btnBuy).getVisibility() == View.VISIBLE);
        assertEquals(3, serverOrder(paid.orderid).orderstatus);
        assertEquals(View.GONE, activity.findViewById(R.id.btnConfimReceive).getVisibility());
    }

    @Test
    public void unshippedGroupShowsItsStateAndSoldOutGoodsAreNotBoughtAgain() {
        SubmitOrderBean cancelled = order(-1), paid = order(1);
        // A second order of 49 units of goods 101; after it, adding goods 101 to the cart fails,
        // which is the toast asserted below.
        ApiClient.getInstance().submitOrderWithStore("[{\"cid\":\"101\",\"count\":49}]", address(), "0", null).toBlocking().first();

        OrderDetailActivity waiting = detail(paid.orderid);
        // A paid but unshipped order hides the logistics entry.
        assertEquals(View.GONE, waiting.findViewById(R.id.tvLogistics).getVisibility());
        assertEquals("待发货", text(waiting.getWindow().getDecorView(), R.id.tvState));

        OrderDetailActivity activity = detail(cancelled.orderid);
        click(activity.findViewById(R.id.btnBuy));
        // The failure shows as a custom toast view holding tvMessage, and no screen is started.
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("加入购物车失败：红富士苹果：商品已售罄", text(ShadowToast.getLatestToast().getView(), R.id.tvMessage));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void familyPlanDeliveryTracksItsParcel() {
        ApiClient api = ApiClient.getInstance();
        // Goods 107 and 108 with the arguments 1 and 15, then paid and shipped, so the plan detail
        // has a delivery to track.
        SubmitOrderBean plan = api.submitPackageOrder("[{\"cid\":\"107\",\"count\":1},{\"cid\":\"108\",\"count\":1}]", address(), "0", 1, 15)
                .toBlocking().first().data;
        api.payOrderWithPassword(plan.orderid, TestServer.PASSWORD).toBlocking().first();
        assertTrue(server.api().ship(plan.orderid));

        PackageOrderDetailActivity activity = Robolectric.buildActivity(PackageOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PackageOrderDetailActivity.class).putExtra("id", plan.orderid)).setup().get();
        TestServer.idleUntil(() -> activity.findViewById(R.id.tvStartDate) != null);
        // Climbs from the start-date view to the child just below its nearest LinearLayout
        // ancestor and clicks that; the loop also stops where the parent is no longer a View.
        View firstDelivery = (View) activity.findViewById(R.id.tvStartDate).getParent();
        while (firstDelivery.getParent() instanceof View && !(firstDelivery.getParent() instanceof LinearLayout)) firstDelivery = (View) firstDelivery.getParent();
        click(firstDelivery);
        Intent intent = next(activity, LogisticsActivity.class);
        // Plan deliveries open tracking with orderType 3.
        assertEquals(3, ((ExpressBean) intent.getParcelableExtra("entity")).orderType);

        LogisticsActivity logistics = TestServer.openStarted(LogisticsActivity.class, intent);
        RecyclerView list = (RecyclerView) logistics.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void orderCommentAndChangeDeliverDateShowWhatTheyHold() {
        // Both screens are built without server data; only the comment centre's title is checked.
        OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class).setup().get();
        assertEquals("评价中心", text(comment.getWindow().getDecorView(), R.id.toolbar_title));

        ChangeDeliverDateActivity change = Robolectric.buildActivity(ChangeDeliverDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeDeliverDateActivity.class).putExtra("date", 15)).setup().get();
        // The day comes from the "date" extra, so 15 shows as the 15th of each month; OK neither
        // finishes the screen nor starts another.
        assertEquals("每月15号", text(change.getWindow().getDecorView(), R.id.tvDate));
        click(change.findViewById(R.id.btnOK));
        assertFalse(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
