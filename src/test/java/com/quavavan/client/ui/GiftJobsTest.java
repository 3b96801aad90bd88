/*
 * Tests building, paying for and sending gifts. The first test fills the gift basket from the
 * goods picker and from a goods detail screen, edits counts and ticks, and pays for a nationwide
 * gift. The second checks the cases where paying is refused. The third seeds one paid and one
 * unpaid gift order on the server, then drives the gift list and gift detail screens. follow
 * checks the next started intent and opens that activity through TestServer.openStarted; listed
 * counts the rows of one status tab, so a fresh GiftActivity can show where an order moved.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavavan.client.ui.WalletScreens.call;
import static com.quavavan.client.ui.WalletScreens.send;
import static com.quavavan.client.ui.CartJobsTest.click;
import static com.quavavan.client.ui.CartJobsTest.row;
import static com.quavavan.client.ui.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @Rule public final TestServer server = new TestServer();


    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Opens the started activity from its intent so the test can carry on inside it.
        return TestServer.openStarted(type, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** How many gifts the tab of that status lists, or -1 before it has loaded. */
    private static int listed(GiftActivity gifts, int status) {
        // The fragment list is null before any fragment is added, which counts as not loaded.
        if (gifts.getSupportFragmentManager().getFragments() == null) return -1;
        for (Fragment f : gifts.getSupportFragmentManager().getFragments()) {
            // Matches a GiftListFragment by its "type" argument and also requires an adapter, so a
            // tab that is still loading reports -1 rather than 0.
            if (f instanceof GiftListFragment && f.getArguments().getInt("type") == status && ((GiftListFragment) f).getAdapter() != null) {
                return ((GiftListFragment) f).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    private static OrderBean order(String orderid) {
        return call(ApiClient.getInstance().getOrderDetail(orderid));
    }

    @Test
    public void createAGiftFromPickedGoodsAndPayForIt() {
        server.logIn(TestServer.MOBILE);
        CreateGiftActivity gift = Robolectric.buildActivity(CreateGiftActivity.class).setup().get();
        RecyclerView basket = (RecyclerView) gift.findViewById(R.id.recyclerView);
        // Tapping the add view in the first basket row opens the goods picker.
        click(row(basket, 0, R.id.addView));

        SelectGiftGoodsActivity select = follow(gift, SelectGiftGoodsActivity.class);
        // Waits until the picker's first page has an adapter before reading its four goods.
        TestServer.idleUntil(() -> select.getSupportFragmentManager().getFragments() != null
                && ((SelectGiftGoodsFragment) select.getSupportFragmentManager().getFragments().get(0)).getAdapter() != null);
        SelectGiftGoodsFragment page = (SelectGiftGoodsFragment) select.getSupportFragmentManager().getFragments().get(0);
        RecyclerView goods = page.getRecyclerView();
        assertEquals(4, goods.getAdapter().getItemCount());
        click(row(goods, 0, R.id.ivCart));
        assertEquals("商品已加入您的礼单", toast());
        // Adding from the picker puts a row in the basket behind it, so the basket grows to 2
        // while the picker stays open.
        assertEquals(2, basket.getAdapter().getItemCount());

        click(row(goods, 1, R.id.ivPic));
        GiftGoodsDetailActivity detail = follow(select, GiftGoodsDetailActivity.class);
        TestServer.idleUntil(() -> detail.findViewById(R.id.tvVipPrice) != null && text(detail, R.id.tvVipPrice).equals("￥68.00"));
        assertEquals("加入礼单", text(detail, R.id.btnAdd));
        // Adding from the detail screen finishes both the detail screen and the picker, returning
        // to a basket of 3 rows.
        click(detail.findViewById(R.id.btnAdd));
        assertTrue(detail.isFinishing());
        assertTrue(select.isFinishing());
        assertEquals(3, basket.getAdapter().getItemCount());
        assertEquals("￥114.90", text(gift, R.id.tvTotalAmount));

        // Two increases and one decrease leave the first row's count one higher. Unticking the
        // second row then drops it from the total, so that row is worth 75.00 of the 154.80.
        click(row(basket, 0, R.id.ivIncrease));
        click(row(basket, 0, R.id.ivIncrease));
        click(row(basket, 0, R.id.ivReduce));
        click(row(basket, 1, R.id.ivSelect));
        assertEquals("￥79.80", text(gift, R.id.tvTotalAmount));
        assertFalse(gift.findViewById(R.id.ivAllSelect).isSelected());
        click(gift.findViewById(R.id.allSelectView));
        assertEquals("￥154.80", text(gift, R.id.tvTotalAmount));
        // After the second row is deleted, 79.80 remains, and the created order records that
        // total.
        click(row(basket, 1, R.id.ivDelete));
        assertEquals(2, basket.getAdapter().getItemCount());

        // checkView2 chooses delivery for the whole country, which the order stores as its extend
        // value; etName supplies the order name.
        click(gift.findViewById(R.id.checkView2));
        ((EditText) gift.findViewById(R.id.etName)).setText("生日快乐");
        click(gift.findViewById(R.id.btnPay));
        TestServer.idleUntil(() -> shadowOf(gift).peekNextStartedActivity() != null);
        Intent pay = shadowOf(gift).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The gift flow starts PayActivity with the "type" extra set to 2.
        assertEquals(2, pay.getIntExtra("type", 0));
        OrderBean created = order(((SubmitOrderBean) pay.getParcelableExtra("entity")).orderid);
        assertEquals("生日快乐", created.ordername);
        assertEquals("全国", created.extend);
        assertEquals(79.8f, created.totalprice, 0.001f);
    }

    @Test
    public void aGiftNeedsTickedGoodsAndNationwideNeedsGoodsThatShipEverywhere() {
        server.logIn(TestServer.MOBILE);
        // Item 111 is placed straight into the basket through the "entity" extra.
        GoodsBean cherries = call(ApiClient.getInstance().getGoodsDetail("111"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGiftActivity.class).putExtra("entity", cherries);
        CreateGiftActivity gift = Robolectric.buildActivity(CreateGiftActivity.class, intent).setup().get();
        RecyclerView basket = (RecyclerView) gift.findViewById(R.id.recyclerView);

        // Paying with the only row unticked is refused with a toast.
        click(row(basket, 0, R.id.ivSelect));
        click(gift.findViewById(R.id.btnPay));
        assertEquals("请选中要送礼的商品", toast());

        click(row(basket, 0, R.id.ivSelect));
        // With the row ticked again, nationwide delivery is refused because this item ships only
        // to Shenzhen, and nothing starts.
        click(gift.findViewById(R.id.checkView2));
        click(gift.findViewById(R.id.btnPay));
        assertEquals("抱歉,进口车厘子仅支持深圳配送", toast());
        assertEquals(null, shadowOf(gift).getNextStartedActivity());
    }

    @Test
    public void aPaidGiftIsSentThroughTheShareStandInAndItsRecipientRenamed() {
        server.logIn(TestServer.MOBILE);
        SubmitOrderBean paid = call(ApiClient.getInstance().createOrder("[{\"cid\":\"101\",\"count\":1}]", "小王", "深圳", 39.9f));
        send(ApiClient.getInstance().payOrderWithPassword(paid.orderid, "123456"));
        SubmitOrderBean unpaid = call(ApiClient.getInstance().createOrder("[{\"cid\":\"106\",\"count\":1}]", "小张", "全国", 59f));

        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        TestServer.idleUntil(() -> gifts.getSupportFragmentManager().getFragments() != null
                && ((GiftListFragment) gifts.getSupportFragmentManager().getFragments().get(0)).getAdapter() != null);
        RecyclerView unused = ((GiftListFragment) gifts.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
        // The first gift tab lists one order, the paid one that is opened next.
        assertEquals(1, unused.getAdapter().getItemCount());
        // Called only for its layout side effect, so the view holder for row 0 exists before it is
        // clicked.
        row(unused, 0, R.id.tvTitle);
        click(unused.findViewHolderForAdapterPosition(0).itemView);

        GiftDetailActivity detail = follow(gifts, GiftDetailActivity.class);
        TestServer.idleUntil(() -> text(detail, R.id.tvName).equals("小王"));
        assertEquals("深圳", text(detail, R.id.tvCity));
        // Tapping btnMobile moves the paid order to status 5 on the server; sharing then ends in
        // the failure toast.
        click(detail.findViewById(R.id.btnMobile));
        TestServer.idleUntil(() -> order(paid.orderid).orderstatus == 5);
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null && "分享失败".equals(toast()));
        // Clearing the toast record makes the next wait see a new failure toast from btnWx rather
        // than the old one.
        ShadowToast.reset();
        click(detail.findViewById(R.id.btnWx));
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null && "分享失败".equals(toast()));
        GiftActivity again = Robolectric.buildActivity(GiftActivity.class).setup().get();
        // A fresh gift list shows the order under status 5 and nothing left under status 1.
        TestServer.idleUntil(() -> listed(again, 5) == 1 && listed(again, 1) == 0);

        click(detail.findViewById(R.id.ivEdit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.etContent);
        // An empty name is refused with a toast, and the same dialog still takes the retry below.
        name.setText("");
        click(dialog.findViewById(android.R.id.button1));
        assertEquals("姓名不能为空", toast());
        name.setText("王五");
        click(dialog.findViewById(android.R.id.button1));
        TestServer.idleUntil(() -> text(detail, R.id.tvName).equals("王五"));
        // The new name is saved on the server as the order name.
        assertEquals("王五", order(paid.orderid).ordername);

        Intent other = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("id", unpaid.orderid);
        GiftDetailActivity notPaid = Robolectric.buildActivity(GiftDetailActivity.class, other).setup().get();
        TestServer.idleUntil(() -> text(notPaid, R.id.tvName).equals("小张"));
        // For an unpaid gift both send buttons are disabled and the edit icon is hidden.
        assertFalse(notPaid.findViewById(R.id.btnMobile).isEnabled());
        assertFalse(notPaid.findViewById(R.id.btnWx).isEnabled());
        assertEquals(View.GONE, notPaid.findViewById(R.id.ivEdit).getVisibility());
    }
}
