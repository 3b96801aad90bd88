/*
 * Checks the earnings list from an agent's side. A second account pays for a gift order; the test
 * then logs in as TestServer.MOBILE and opens earnings from the me tab. EarningsActivity.start
 * opens the list filtered to one user id, and the test follows the intent it starts: once for the
 * paying member, whose row appears, and once for the agent, whose filtered list is empty.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavavan.client.ui.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarningsJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void earningsOverallAndPerMember() {
        logIn(server, "13900139000");
        // Keeps the paying member's user id, because logging in as the agent replaces
        // AppContext.userId.
        String member = AppContext.userId;
        String gift = call(ApiClient.getInstance().createOrder("[{\"cid\":\"101\",\"count\":1}]", "礼物", "全国", 39.9f)).orderid;
        send(ApiClient.getInstance().payOrderWithPassword(gift, "654321"));
        logIn(server, TestServer.MOBILE);
        String agent = AppContext.userId;

        EarningsActivity overall = open(EarningsActivity.class, fromMeTab(R.id.earningView));
        TestServer.idleUntil(() -> overall.getAdapter() != null && overall.getAdapter().getItemCount() == 1);
        View row = row(overall.getRecyclerView(), 0);
        assertEquals("小李", text(row, R.id.tvName));
        // 3.99 is a tenth of the 39.9 order the member paid.
        assertEquals("3.99元", text(row, R.id.tvAmount));

        EarningsActivity.start(overall, member, 1);
        EarningsActivity perMember = open(EarningsActivity.class, shadowOf(overall).getNextStartedActivity());
        TestServer.idleUntil(() -> perMember.getAdapter() != null && perMember.getAdapter().getItemCount() == 1);
        assertEquals("小李", text(row(perMember.getRecyclerView(), 0), R.id.tvName));

        EarningsActivity.start(overall, agent, 1);
        EarningsActivity none = open(EarningsActivity.class, shadowOf(overall).getNextStartedActivity());
        // The empty-state text is the second child of tipsView. The wait uses isShown because the
        // text shows only after the empty result has loaded.
        TextView empty = (TextView) none.tipsView.getChildAt(1);
        TestServer.idleUntil(empty::isShown);
        assertEquals("您当前收益为0\n赶快邀请朋友注册吧!", empty.getText().toString());
    }
}
