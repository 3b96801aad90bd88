/*
 * Robolectric tests of the withdrawal and trade record lists. Each test first creates its data
 * through ApiClient calls, using the call and send helpers from WalletScreens. It then opens the
 * list screen and waits until the adapter holds the expected number of rows. Finally it binds
 * single rows to check their text, or to check the screen that a tap on the row starts.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.quavavan.client.ui.WalletScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void withdrawalRecordsShowTheRequestUnderReview() {
        // The card and the withdrawal are created through the API, so the list shows server state
        // rather than anything the screen did.
        logIn(server, TestServer.MOBILE);
        addCard(ICBC_CARD, "中国工商银行");
        BankCardBean card = call(ApiClient.getInstance().getBankCards(null)).get(0);
        send(ApiClient.getInstance().withdrawCash(card.id, 50, "123456"));
        // fromMeTab supplies the intent that the Me tab row would send.
        WithdrawCashRecordsActivity records = open(WithdrawCashRecordsActivity.class, fromMeTab(R.id.withdrawCashRecordView));
        TestServer.idleUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        View row = row(records.getRecyclerView(), 0);
        assertEquals("提现申请", text(row, R.id.tvTitle));
        assertEquals("正在审核中", text(row, R.id.tvDesc));
        // The amount of 50 is shown with a currency sign and two decimals.
        assertEquals("￥50.00", text(row, R.id.tvMoney));
    }

    @Test
    public void tradeRowsOpenTheGoodsOrderOrTheGift() {
        logIn(server, "13900139000");
        // The gift order is created and paid first, then a goods order to a new address. The list
        // shows the later goods order in row 0 and the gift in row 1.
        String gift = call(ApiClient.getInstance().createOrder("[{\"cid\":\"101\",\"count\":1}]", "礼物", "全国", 39.9f)).orderid;
        send(ApiClient.getInstance().payOrderWithPassword(gift, "654321"));
        Map<String, String> address = new HashMap<>();
        address.put("name", "小李");
        address.put("mobile", "13900139000");
        address.put("province", "440000");
        address.put("city", "440300");
        address.put("area", "440305");
        address.put("address", "科技园1号");
        // The id of the saved address is the one the goods order is submitted with.
        String addrid = call(ApiClient.getInstance().postFormData(address)).id;
        String goods = call(ApiClient.getInstance().submitOrderWithStore("[{\"cid\":\"104\",\"count\":1}]", addrid, "12.5", null)).orderid;
        send(ApiClient.getInstance().payOrderWithPassword(goods, "654321"));

        TradeRecordsActivity trades = open(TradeRecordsActivity.class, intent(TradeRecordsActivity.class));
        TestServer.idleUntil(() -> trades.getAdapter() != null && trades.getAdapter().getItemCount() == 2);
        assertEquals("商品购买", text(row(trades.getRecyclerView(), 0), R.id.tvTitle));
        row(trades.getRecyclerView(), 0).performClick();
        // next takes the intent that the row tap started.
        Intent opened = next(trades);
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(goods, opened.getStringExtra("id"));
        // Both kinds of row pass their order id and a type of 2.
        assertEquals(2, opened.getIntExtra("type", 0));

        assertEquals("送礼", text(row(trades.getRecyclerView(), 1), R.id.tvTitle));
        row(trades.getRecyclerView(), 1).performClick();
        opened = next(trades);
        assertEquals(GiftDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(gift, opened.getStringExtra("id"));
        assertEquals(2, opened.getIntExtra("type", 0));
    }
}
