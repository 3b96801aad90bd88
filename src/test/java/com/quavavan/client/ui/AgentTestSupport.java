package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavavan.client.AppContext;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.network.ApiClient;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the agent, member, message and share job tests. */
final class AgentTestSupport {

    private AgentTestSupport() {
    }

    /** The member 13900139000, invited by the agent 13800138000, buys a gift: the agent earns commission. */
    static void memberBuysThenAgentLogsIn(TestServer server) {
        server.logIn("13900139000");
        ApiClient api = ApiClient.getInstance();
        SubmitOrderBean order = api.createOrder("[{\"cid\":\"101\",\"count\":1}]", "礼品", "深圳", 39.9f).toBlocking().first().data;
        api.payOrderWithPassword(order.orderid, "654321").toBlocking().first();
        AppContext.userToken = "";
        server.logIn(TestServer.MOBILE);
    }

    /** The started activity of the given class, and the intent that starts it. */
    static Intent nextStarted(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks reach the screens through RxBinding on the main looper. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
