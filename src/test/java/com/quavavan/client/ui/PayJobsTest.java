/*
 * Tests of the checkout screen: each creates an order through ApiClient, opens PayActivity with
 * the order and a type, picks wallet, Alipay or WeChat payment, and checks the started result
 * screen and the server's order status. The static helpers order, pay, status and next are shared
 * with PayResultJobsTest. Alipay's answer is switched with PayTask.answerPaidForTest, and the
 * WeChat reply is built by weChatReply as the intent WXPayEntryActivity receives.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.network.ApiClient;
import com.quavavan.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.quavavan.client.ui.CartJobsTest.addAddress;
import static com.quavavan.client.ui.WalletScreens.call;
import static com.quavavan.client.ui.WalletScreens.send;
import static com.quavavan.client.ui.CartJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Rule public final TestServer server = new TestServer();


    /**
     * Builds a one-item JSON cart, e.g. cid "101" and count 1 give [{"cid":"101","count":1}], and
     * submits it for the given address; WalletScreens.call yields the created order.
     */
    static SubmitOrderBean order(String addrid, String cid, int count) {
        return call(ApiClient.getInstance().submitOrderWithStore("[{\"cid\":\"" + cid + "\",\"count\":" + count + "}]", addrid, "0", null));
    }

    static PayActivity pay(SubmitOrderBean order, int type) {
        // The type extra is passed through to the result screen: with type 0 the result intent
        // carries type_order 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("entity", order).putExtra("type", type);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    static int status(SubmitOrderBean order) {
        // The tests read 0 here for an unpaid order and 1 once it is paid.
        return ((OrderBean) call(ApiClient.getInstance().getOrderDetail(order.orderid))).orderstatus;
    }

    static Intent next(PayActivity screen) {
        // Waits for a started activity and then takes it with getNextStartedActivity, so a later
        // call sees only activities started after this one.
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String hubMessage(PayActivity screen) {
        // Returns "" while the hub has no view, so polling before the hub is shown compares
        // against an empty message instead of failing.
        return screen.progressHub.getView() == null ? ""
                : ((TextView) screen.progressHub.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void balancePaysWithThePayPasswordAndOpensTheSuccessResult() {
        server.logIn(TestServer.MOBILE);
        SubmitOrderBean order = order(addAddress("440300"), "101", 1);
        PayActivity screen = pay(order, 0);
        // One item "101" gives a total of ￥39.90 in the pay button label.
        assertEquals("确认支付 ￥39.90", ((TextView) screen.findViewById(R.id.btnPay)).getText().toString());

        click(screen.walletPayView);
        // The wallet balance is fetched after the wallet option is chosen, so the test waits until
        // it is shown before paying.
        TestServer.idleUntil(() -> screen.tvWalletAmount.getText().toString().equals("￥620.00"));
        assertTrue(screen.btnPay.isEnabled());
        click(screen.btnPay);
        assertTrue(screen.passwdPopup.isShowing());
        // Entering six digits submits the payment by itself; no further click is needed before the
        // result screen starts.
        screen.pswView.setPassword("123456");

        Intent result = next(screen);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("result", 0));
        assertEquals(0, result.getIntExtra("type_order", -1));
        assertEquals(1, status(order));
    }

    @Test
    public void balanceMustCoverTheTotalAndTheServerRefusesAWrongPasswordOrAShortBalance() {
        server.logIn(TestServer.MOBILE);
        String addrid = addAddress("440300");
        SubmitOrderBean order = order(addrid, "109", 6);
        PayActivity screen = pay(order, 0);
        click(screen.walletPayView);
        TestServer.idleUntil(() -> screen.tvWalletAmount.getText().toString().equals("￥620.00"));
        click(screen.btnPay);
        screen.pswView.setPassword("111111");
        // The wrong password "111111" is refused by the server and its message appears in the hub
        // while the screen stays open.
        TestServer.idleUntil(() -> hubMessage(screen).equals("支付密码错误"));

        SubmitOrderBean other = order(addrid, "102", 2);
        // Paying a second order from the same wallet leaves ￥470.00, ￥150.00 below ￥620.00, so
        // retrying the first order with the right password now fails on the balance.
        send(ApiClient.getInstance().payOrderWithPassword(other.orderid, "123456"));
        screen.pswView.setPassword("123456");
        TestServer.idleUntil(() -> hubMessage(screen).equals("余额不足"));
        // After both failures the first order is still unpaid and no result screen was started.
        assertEquals(0, status(order));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        PayActivity again = pay(order, 0);
        click(again.walletPayView);
        TestServer.idleUntil(() -> again.tvWalletAmount.getText().toString().equals("￥470.00"));
        // A new pay screen reads the lower balance and keeps pay disabled because the balance does
        // not cover this order.
        assertFalse(again.btnPay.isEnabled());
    }

    @Test
    public void alipayResultOpensSuccessOrFailureAndWechatStandInDoesNotPay() {
        server.logIn(TestServer.MOBILE);
        SubmitOrderBean order = order(addAddress("440300"), "101", 1);
        PayActivity screen = pay(order, 0);
        click(screen.aliPayView);
        assertTrue(screen.ivAliPayState.isSelected());
        click(screen.btnPay);
        Intent result = next(screen);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // With no test answer set, Alipay reports no payment and the result screen gets result 2.
        assertEquals(2, result.getIntExtra("result", 0));

        PayTask.answerPaidForTest(true);
        try {
            PayActivity paid = pay(order, 0);
            click(paid.aliPayView);
            click(paid.btnPay);
            assertEquals(1, next(paid).getIntExtra("result", 0));
        } finally {
            // The answer is reset in finally so a failing assertion cannot leave later payments
            // marked as paid.
            PayTask.answerPaidForTest(false);
        }

        click(screen.wxPayView);
        assertTrue(screen.ivWxPayState.isSelected());
        click(screen.btnPay);
        // The WeChat request is only seen through the SDK's log, so the test waits for its sendReq
        // entry.
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));
        WXPayEntryActivity reply = Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(-1)).setup().get();
        // A reply with errCode -1 shows the failure fragment and leaves the order unpaid.
        assertTrue(reply.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PayFailFragment);
        assertEquals(0, status(order));
    }

    /** The intent the WeChat app sends back after a payment, as its SDK builds it. */
    static Intent weChatReply(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The response fields are written into the extras that WXPayEntryActivity reads back.
        resp.toBundle(extras);
        // The same content, sdkVersion and package values are passed to the checksum call, so they
        // must match the extras set beside it.
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void withoutAPayPasswordTheTipLeadsToSettingOneAndForgotPasswordLeadsToTheReset() {
        // A newly registered user has no pay password, which makes the wallet path show the
        // set-password tip.
        String mobile = "13700137000";
        send(ApiClient.getInstance().sendSmsCode(mobile, 1));
        send(ApiClient.getInstance().register(mobile, TestServer.PASSWORD, server.api().lastSmsCode(mobile)));
        server.logIn(mobile);
        SubmitOrderBean order = order(addAddress("440300"), "101", 1);
        PayActivity screen = pay(order, 0);
        click(screen.walletPayView);
        click(screen.btnPay);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("使用该功能需先设置您的支付密码!\n", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // The dialog's positive button leads to setting a pay password.
        click(tip.findViewById(android.R.id.button1));
        assertEquals(SetPayPasswdActivity.class.getName(), next(screen).getComponent().getClassName());

        click(screen.tvForgetPasswd);
        assertEquals(ResetPayPasswdActivity.class.getName(), next(screen).getComponent().getClassName());
    }
}
