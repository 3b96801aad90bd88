/*
 * Covers the subscription plan flow across the VIP tab, the plan submit and buy screens, the plan
 * order list and the plan order detail. All of it runs under Robolectric against the TestServer
 * rule. Package-visible static helpers create server state through the app's ApiClient with
 * WalletScreens.call: saved addresses in an accepted or a refused city, an unpaid plan, a paid
 * running plan and a plan shipped four times. Other helpers lay out the order list to reach its
 * rows, read dialog text, reach the buy page's goods rows and answer the address picker with a
 * result. Tests tap through the screens and check prices, toasts, dialogs, started intents and
 * what the server then holds.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretec.android.utils.SpUtils;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.ExpressBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import rx.Observable;

import static com.quavavan.client.ui.VipJobsTest.click;
import static com.quavavan.client.ui.VipJobsTest.next;
import static com.quavavan.client.ui.VipJobsTest.openVipTab;
import static com.quavavan.client.ui.VipJobsTest.packageFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavavan.client.ui.AccountScreens.toast;
import static com.quavavan.client.ui.WalletScreens.call;

@RunWith(RobolectricTestRunner.class)
public class PackageJobsTest {

    @Rule public final TestServer server = new TestServer();


    /** Runs one call of the app's own API client to its end and hands back its data. */
    /** Saves an address of the user in the given city (440300 Shenzhen or 440100 Guangzhou), as the server keeps it. */
    static DeliveryAddress address(String city) {
        DeliveryAddress a = new DeliveryAddress();
        a.name = "张三";
        a.mobile = "13800138000";
        a.province = "440000";
        a.city = city;
        a.area = city.equals("440300") ? "440305" : "440106";
        a.address = "科技园1号";
        String id = call(ApiClient.getInstance().saveAddress(a)).id;
        for (DeliveryAddress saved : call(ApiClient.getInstance().getAddresses(null))) {
            if (saved.id.equals(id)) return saved;
        }
        throw new AssertionError("address not saved");
    }

    /** A 3-month plan of milk and rice, submitted and paid from the balance: the user's running plan. */
    static String runningPlan() {
        // Submits a fresh unpaid plan and pays it from the balance; the payment reply is
        // discarded, and only the plan's paid state on the server matters.
        String orderid = unpaidPlan();
        call((Observable) ApiClient.getInstance().payOrderWithPassword(orderid, "123456"));
        return orderid;
    }

    /** A 3-month plan of milk and rice, submitted and left unpaid. */
    static String unpaidPlan() {
        // Goods 106 and 108 at one each, a new 440300 address, a declared total of 288.00 and the
        // arguments 1 and 10.
        return call(ApiClient.getInstance().submitPackageOrder(
                "[{\"cid\":\"106\",\"count\":1},{\"cid\":\"108\",\"count\":1}]", address("440300").id, "288.00", 1, 10)).orderid;
    }

    /** The row views of the order list, laid out. */
    static View row(PackageOrderListActivity list, int position) {
        // Measures and lays out at 1080 by 5000 so the holder at the position is bound;
        // findViewHolderForAdapterPosition returns null for a position not laid out, and this line
        // then throws.
        RecyclerView view = list.getRecyclerView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static String dialogMessage() {
        // Fails unless the latest dialog is still showing, then reads the standard message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The goods rows of one of the buy screen's two lists. */
    static LinearLayout rows(PackageBuyFragment buy, int container) {
        // Each container id holds a child fragment whose view has its own container LinearLayout
        // of goods rows; the required list shows whichever group the required menu has selected.
        return buy.getChildFragmentManager().findFragmentById(container).getView().findViewById(R.id.container);
    }

    /** Opens the address picker from the given view and picks the address there. */
    static void pickAddress(Activity screen, View picker, DeliveryAddress address) {
        // Starting for a result also records the intent in the plain started list, so that copy is
        // popped too, keeping it out of later next-intent checks.
        click(picker);
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDeliveryAddressActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers RESULT_OK with the address under "entity" straight to the screen, as the picker
        // would return it.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("entity", address));
    }

    @Test
    public void configureAFamilyPlanAndSubmitIt() {
        // An address in the city the plan flow refuses is saved first; the submit screen shows it
        // and rejects the first next.
        server.logIn(TestServer.MOBILE);
        address("440100");
        MainActivity main = openVipTab();
        PackageBuyFragment buy = (PackageBuyFragment) packageFragment(main);
        View page = buy.getView();

        // The first required group is shown first, with milk at row 0. Checking it gives 156.00;
        // one increase makes the count 2 and the total 312.00. Two reductions then leave 1, so the
        // count does not drop below 1.
        View milk = rows(buy, R.id.requiredGoodsContainer).getChildAt(0);
        assertEquals("全脂纯牛奶", text(milk, R.id.tvGoodsName));
        click(milk.findViewById(R.id.checkView));
        assertEquals("￥156.00", text(page, R.id.tvTotalPrice));
        click(milk.findViewById(R.id.ivIncrease));
        assertEquals("2", text(milk, R.id.tvCount));
        assertEquals("￥312.00", text(page, R.id.tvTotalPrice));
        click(milk.findViewById(R.id.ivReduce));
        click(milk.findViewById(R.id.ivReduce));
        assertEquals("1", text(milk, R.id.tvCount));

        // Menu entry 1 switches the required list to the second group, whose first row is rice;
        // tapping its picture opens a detail for goods 108.
        click(((LinearLayout) page.findViewById(R.id.requiredMenuLayout)).getChildAt(1));
        View rice = rows(buy, R.id.requiredGoodsContainer).getChildAt(0);
        assertEquals("东北大米", text(rice, R.id.tvGoodsName));
        click(rice.findViewById(R.id.checkView));
        click(rice.findViewById(R.id.ivPic));
        assertEquals("108", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        // Also checks the first optional goods.
        click(rows(buy, R.id.optionalGoodsContainer).getChildAt(0).findViewById(R.id.checkView));

        // duration2 is the length shown later as 6 months, and with the three goods chosen the
        // total becomes 791.40.
        click(page.findViewById(R.id.duration2));
        assertEquals("￥791.40", text(page, R.id.tvTotalPrice));
        click(page.findViewById(R.id.tvDate));
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = days.getListView();
        // List position 14 is shown as day 15, and the server later stores the first delivery on a
        // date ending in -15.
        list.performItemClick(list.getAdapter().getView(14, null, list), 14, 14);
        assertEquals("15号", text(page, R.id.tvDate));

        click(page.findViewById(R.id.btnNext));
        SubmitPackageOrderActivity submit = next(main, SubmitPackageOrderActivity.class);
        assertEquals("6个月", text(submit.getWindow().getDecorView(), R.id.tvDuration));
        assertEquals("791.40", text(submit.getWindow().getDecorView(), R.id.tvTotalAmount));
        // The submit screen reveals addressLayout once it has loaded the default address.
        TestServer.idleUntil(() -> submit.findViewById(R.id.addressLayout).getVisibility() == View.VISIBLE);
        click(submit.findViewById(R.id.btnNext));
        // The first next is refused with a dialog; picking the 440300 address lets the second next
        // reach payment with type 3.
        assertEquals("抱歉，套餐订购仅支持深圳配送\n", dialogMessage());
        pickAddress(submit, submit.findViewById(R.id.addressLayout), address("440300"));
        click(submit.findViewById(R.id.btnNext));
        TestServer.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("type", 0));

        // The server holds one plan order at 791.40, with six deliveries that match the six
        // months.
        List<PackageOrderBean> orders = call(ApiClient.getInstance().getPackageOrders(null));
        assertEquals(1, orders.size());
        assertEquals(791.4f, orders.get(0).totalprice, 0.01f);
        assertEquals(6, orders.get(0).deliverplan.size());
        assertTrue(orders.get(0).deliverplan.get(0).scheduledate.endsWith("-15"));
    }

    @Test
    public void nextNeedsALoginAndGoodsInEachRequiredGroupAndSubmitAnAddress() {
        // Opened before login, so next sends the user to the login screen.
        MainActivity main = openVipTab();
        PackageBuyFragment loggedOut = (PackageBuyFragment) packageFragment(main);
        click(loggedOut.getView().findViewById(R.id.btnNext));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.logIn(TestServer.MOBILE);
        // Logging in replaces the VIP tab's fragment, so the test waits for a new
        // PackageBuyFragment rather than keep the stale one.
        TestServer.idleUntil(() -> packageFragment(main) != loggedOut && packageFragment(main) instanceof PackageBuyFragment);
        PackageBuyFragment buy = (PackageBuyFragment) packageFragment(main);
        View page = buy.getView();
        click(page.findViewById(R.id.btnNext));
        // Next checks the required groups in order and toasts for the first one with nothing
        // chosen; while any group is empty, nothing is started.
        assertEquals("请先去必选区（乳品饮料）下挑选您中意的商品", toast());
        click(rows(buy, R.id.requiredGoodsContainer).getChildAt(0).findViewById(R.id.checkView));
        click(page.findViewById(R.id.btnNext));
        assertEquals("请先去必选区（米面粮油）下挑选您中意的商品", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(((LinearLayout) page.findViewById(R.id.requiredMenuLayout)).getChildAt(1));
        // Row 1 of the second group is chosen, not row 0, so any checked row of a group satisfies
        // the check.
        click(rows(buy, R.id.requiredGoodsContainer).getChildAt(1).findViewById(R.id.checkView));
        click(page.findViewById(R.id.btnNext));
        SubmitPackageOrderActivity submit = next(main, SubmitPackageOrderActivity.class);
        // This user has no saved address, so the submit screen shows emptyAddressLayout; next
        // toasts, and tapping the layout opens the add-address screen.
        TestServer.idleUntil(() -> submit.findViewById(R.id.emptyAddressLayout).getVisibility() == View.VISIBLE);
        click(submit.findViewById(R.id.btnNext));
        assertEquals("请先添加收货地址", toast());
        click(submit.findViewById(R.id.emptyAddressLayout));
        assertEquals(AddDeliveryAddressActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUsersAddPlanGoodsFromTheirDetail() {
        server.logIn(TestServer.MOBILE);
        MainActivity main = openVipTab();
        PackageBuyFragment buy = (PackageBuyFragment) packageFragment(main);
        View milk = rows(buy, R.id.requiredGoodsContainer).getChildAt(0);
        // For a user without a plan the detail hides the buy layout and offers add; adding
        // finishes the detail and checks the same milk row on the buy page, giving 156.00.
        click(milk.findViewById(R.id.ivPic));
        PackageGoodsDetailActivty detail = next(main, PackageGoodsDetailActivty.class);
        TestServer.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.frame1)).getChildCount() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.buyLayout).getVisibility());
        click(detail.findViewById(R.id.btnAdd));
        assertTrue(detail.isFinishing());
        assertTrue(milk.findViewById(R.id.ivCheck).isSelected());
        assertEquals("￥156.00", text(buy.getView(), R.id.tvTotalPrice));
    }

    @Test
    public void planUsersBrowsePlanGoodsAndBuyThemForTheDeliveriesLeft() {
        server.logIn(TestServer.MOBILE);
        // A paid plan plus the is_package_user preference flag makes the VIP tab show
        // PackageGoodsHomeFragment instead of the buy page.
        String plan = runningPlan();
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "user", "is_package_user", true);
        MainActivity main = openVipTab();
        PackageGoodsHomeFragment home = (PackageGoodsHomeFragment) packageFragment(main);
        LinearLayout menu = home.getView().findViewById(R.id.menuLayout);
        assertEquals("乳品饮料", text(menu.getChildAt(0), R.id.tvName));
        LinearLayout goods = home.getView().findViewById(R.id.goodsContainer).findViewById(R.id.container);
        // Only the first goods row carries the ordered tag here; the second does not.
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.ivOrderedTag).getVisibility());
        assertEquals(View.GONE, goods.getChildAt(1).findViewById(R.id.ivOrderedTag).getVisibility());

        // Menu entry 2 switches to a group whose first goods is the one the server later lists as
        // 101.
        click(menu.getChildAt(2));
        View apple = ((LinearLayout) home.getView().findViewById(R.id.goodsContainer).findViewById(R.id.container)).getChildAt(0);
        assertEquals("红富士苹果", text(apple, R.id.tvGoodsName));
        click(apple);
        PackageGoodsDetailActivty detail = next(main, PackageGoodsDetailActivty.class);
        TestServer.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.frame1)).getChildCount() > 0);
        // For a plan user the detail hides add and shows the count control; one increase makes the
        // count 2.
        assertEquals(View.GONE, detail.findViewById(R.id.addLayout).getVisibility());
        assertTrue(detail.findViewById(R.id.ivIncrease).isShown());
        click(detail.findViewById(R.id.ivIncrease));
        click(detail.findViewById(R.id.btnBuy));
        BuyPackageGoodsActivity buy = next(detail, BuyPackageGoodsActivity.class);
        // The wait on tvTimes marks the buy screen's load, after which the total is 215.40; next
        // starts payment with type 3.
        TestServer.idleUntil(() -> text(buy.getWindow().getDecorView(), R.id.tvTimes).length() > 0);
        assertEquals("￥215.40", text(buy.getWindow().getDecorView(), R.id.tvTotalAmount));
        click(buy.findViewById(R.id.btnNext));
        TestServer.idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        assertEquals(3, shadowOf(buy).getNextStartedActivity().getIntExtra("type", 0));

        // The purchase becomes the plan's first sub-order: goods 101, count 2, with three
        // deliveries.
        PackageOrderBean added = call(ApiClient.getInstance().getPackageOrderDetail(plan)).suborder.get(0);
        assertEquals("101", added.commodity.get(0).commodityid);
        assertEquals(2, added.commodity.get(0).commoditycount);
        assertEquals(3, added.deliverplan.size());
    }

    /**
     * Ships a running plan four times, and each ship must succeed; the list and detail tests then
     * show it in the finished state.
     */
    static String completedPlan(TestServer server) {
        String orderid = runningPlan();
        for (int i = 0; i < 4; i++) assertTrue(server.api().ship(orderid));
        return orderid;
    }

    @Test
    public void planOrderListPaysCallsBuysAgainAndOpensTheDetail() {
        // Opened while logged out, the list starts login and finishes itself.
        PackageOrderListActivity loggedOut = Robolectric.buildActivity(PackageOrderListActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.isFinishing());

        server.logIn(TestServer.MOBILE);
        String done = completedPlan(server);
        runningPlan();
        String unpaid = unpaidPlan();
        // Rows come in reverse order of creation, so row 0 is the unpaid plan, row 1 the running
        // one and row 2 the finished one.
        PackageOrderListActivity list = Robolectric.buildActivity(PackageOrderListActivity.class).setup().get();
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        assertEquals("待付款", text(row(list, 0), R.id.tvOrderState));
        click(row(list, 0).findViewById(R.id.btnPay));
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals(unpaid, ((SubmitOrderBean) pay.getParcelableExtra("entity")).orderid);

        assertEquals("进行中", text(row(list, 1), R.id.tvOrderState));
        click(row(list, 1).findViewById(R.id.btnService));
        assertEquals(list.getString(R.string.service_phone), dialogMessage());

        assertEquals("已完成", text(row(list, 2), R.id.tvOrderState));
        // The picture in the finished plan's first goods row starts a screen carrying that plan's
        // id.
        click(((ViewGroup) row(list, 2).findViewById(R.id.goodsContainer)).getChildAt(0).findViewById(R.id.ivPic));
        assertEquals(done, shadowOf(list).getNextStartedActivity().getStringExtra("id"));
        // Buy again starts only an intent with the change-tab action; delivering it to a
        // MainActivity through newIntent must select tab 2.
        click(row(list, 2).findViewById(R.id.btnBuyAgain));
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals("android.action.change_tab_2_vip", again.getAction());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(again);
        assertEquals(2, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void planOrderDetailActsByStatus() {
        server.logIn(TestServer.MOBILE);
        String done = completedPlan(server);
        String running = runningPlan();
        // One shipment of the running plan, which leaves two deliveries, as the schedule text
        // checked below shows.
        assertTrue(server.api().ship(running));
        String unpaid = unpaidPlan();

        PackageOrderDetailActivity detail = Robolectric.buildActivity(PackageOrderDetailActivity.class,
                new Intent().putExtra("id", unpaid)).setup().get();
        // Pay starts payment type 3, and cancel hides itself once done, after which the server
        // reports status -1.
        TestServer.idleUntil(() -> "待付款".equals(text(detail.getWindow().getDecorView(), R.id.tvState)));
        click(detail.findViewById(R.id.btnPay));
        assertEquals(3, shadowOf(detail).getNextStartedActivity().getIntExtra("type", 0));
        click(detail.findViewById(R.id.btnCancel));
        TestServer.idleUntil(() -> detail.findViewById(R.id.btnCancel).getVisibility() == View.GONE);
        assertEquals(-1, call(ApiClient.getInstance().getPackageOrderDetail(unpaid)).orderstatus);

        PackageOrderDetailActivity plan = Robolectric.buildActivity(PackageOrderDetailActivity.class,
                new Intent().putExtra("id", running)).setup().get();
        TestServer.idleUntil(() -> "进行中".equals(text(plan.getWindow().getDecorView(), R.id.tvState)));
        // A pick in 440100 only toasts; a pick in 440300 updates the plan's address on the server
        // and then the shown address.
        pickAddress(plan, plan.findViewById(R.id.btnChangeAddress), address("440100"));
        assertEquals("抱歉，套餐订购仅支持深圳配送", toast());
        DeliveryAddress home = address("440300");
        pickAddress(plan, plan.findViewById(R.id.btnChangeAddress), home);
        TestServer.idleUntil(() -> home.id.equals(call(ApiClient.getInstance().getPackageOrderDetail(running)).address.id));
        TestServer.idleUntil(() -> "广东省深圳市南山区科技园1号".equals(text(plan.getWindow().getDecorView(), R.id.tvAddress)));
        // Position 19 plus the positive button moves the second delivery, deliverplan entry 1, to
        // a date ending in -20.
        click(plan.findViewById(R.id.btnChangeTime));
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = days.getListView();
        list.performItemClick(list.getAdapter().getView(19, null, list), 19, 19);
        click(days.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.idleUntil(() -> call(ApiClient.getInstance().getPackageOrderDetail(running)).deliverplan.get(1).scheduledate.endsWith("-20"));

        // The schedule lives inside goodsContainer and opens by tapping logisticsDescView. Entry 2
        // does not handle clicks, so performClick returns false. Entry 1 opens tracking with
        // orderType 3.
        LinearLayout schedule = plan.findViewById(R.id.goodsContainer).findViewById(R.id.logisticsLayout);
        assertTrue(text(plan.findViewById(R.id.goodsContainer), R.id.tvDeliverDesc).contains("剩余(2)次"));
        click(plan.findViewById(R.id.goodsContainer).findViewById(R.id.logisticsDescView));
        assertEquals(View.VISIBLE, schedule.getVisibility());
        assertFalse(schedule.getChildAt(2).performClick());
        click(schedule.getChildAt(1));
        // This next helper returns the started activity itself, so its intent and list can be
        // read.
        LogisticsActivity logistics = next(plan, LogisticsActivity.class);
        assertEquals(3, ((ExpressBean) logistics.getIntent().getParcelableExtra("entity")).orderType);
        TestServer.idleUntil(() -> logistics.recyclerView.getAdapter() != null);
        assertTrue(logistics.recyclerView.getAdapter().getItemCount() > 0);

        PackageOrderDetailActivity finished = Robolectric.buildActivity(PackageOrderDetailActivity.class,
                new Intent().putExtra("id", done)).setup().get();
        // The finished plan's buy button sends the same change-tab action as the list's buy again.
        TestServer.idleUntil(() -> "已完成".equals(text(finished.getWindow().getDecorView(), R.id.tvState)));
        click(finished.findViewById(R.id.btnBuy));
        assertEquals("android.action.change_tab_2_vip", shadowOf(finished).getNextStartedActivity().getAction());
    }
}
