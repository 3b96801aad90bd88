/*
 * Robolectric tests for the home fragment inside MainActivity. openHome starts the activity, looks
 * up HomeFragment and its recycler view, and waits until more than three rows have loaded. Tests
 * then click into rows by position (1 function entries, 2 knowledge strip, 3 an advert) and assert
 * which activity opens. Login state is set through the TestServer rule before the screen opens, or
 * through ShopScreens.logIn to switch users while it is open.
 */
package com.quavavan.client.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LinkBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.expectStarted;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.fragment;
import static com.quavavan.client.ui.ShopScreens.logIn;
import static com.quavavan.client.ui.ShopScreens.open;
import static com.quavavan.client.ui.ShopScreens.pull;
import static com.quavavan.client.ui.ShopScreens.row;
import static com.quavavan.client.ui.ShopScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Filled by openHome, which each test calls first; the three fields are then shared within
     * that test.
     */
    private MainActivity main;
    private HomeFragment home;
    private RecyclerView list;

    private void openHome() {
        main = open(MainActivity.class, null);
        home = fragment(main, HomeFragment.class);
        list = home.ptrRecyclerView.getRefreshableView();
        // More than three rows must load because the tests reach row index 3.
        TestServer.idleUntil(() -> rows(list) > 3);
    }

    @Test
    public void bannerAdvertsAndKnowledgeStripOpenTheirScreens() {
        openHome();
        // The banner's first child is its ViewPager, whose adapter holds two adverts.
        assertEquals(2, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());

        // Row 3's picture opens goods 101, passed as the "id" extra.
        click(row(list, 3).findViewById(R.id.ivPic));
        GoodsDetailActivity goods = follow(main, GoodsDetailActivity.class);
        assertEquals("101", goods.getIntent().getStringExtra("id"));

        View strip = row(list, 2);
        ViewGroup knowledge = strip.findViewById(R.id.knowledgeContainer);
        // The strip holds five knowledge links; the first opens BrowerActivity with a LinkBean
        // under "entity", and the more link opens TopicActivity.
        assertEquals(5, knowledge.getChildCount());
        click(knowledge.getChildAt(0));
        BrowerActivity brower = follow(main, BrowerActivity.class);
        assertEquals("苹果怎么挑", ((LinkBean) brower.getIntent().getParcelableExtra("entity")).title);
        click(strip.findViewById(R.id.moreKnowledgeView));
        follow(main, TopicActivity.class);
    }

    @Test
    public void functionEntriesWhenLoggedOut() {
        // Logged out, the agents gate is hidden, gift and recruit require login, group order opens
        // directly and VIP switches MainActivity to tab 2.
        openHome();
        View functions = row(list, 1);
        assertEquals(View.GONE, functions.findViewById(R.id.agentsGateView).getVisibility());
        click(functions.findViewById(R.id.giftView));
        expectStarted(main, LoginActivity.class);
        click(functions.findViewById(R.id.recruitView));
        expectStarted(main, LoginActivity.class);
        click(functions.findViewById(R.id.groupOrderView));
        follow(main, EnterpriseOrderActivity.class);
        click(functions.findViewById(R.id.vipView));
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void functionEntriesFollowTheUserAndAgentMode() {
        // With this number recruit opens AgentsWelcomeActivity; after switching to MOBILE while
        // the screen is open, recruit is hidden and the agents gate opens AgentsGateActivity
        // instead.
        server.logIn("13900139000");
        openHome();
        View functions = row(list, 1);
        click(functions.findViewById(R.id.giftView));
        expectStarted(main, CreateGiftActivity.class);
        click(functions.findViewById(R.id.recruitView));
        expectStarted(main, AgentsWelcomeActivity.class);

        logIn(server, TestServer.MOBILE);
        // Row 1 is looked up again on each check because the row may be rebound after the login
        // change.
        TestServer.idleUntil(() -> row(list, 1).findViewById(R.id.recruitView).getVisibility() == View.GONE);
        click(row(list, 1).findViewById(R.id.agentsGateView));
        expectStarted(main, AgentsGateActivity.class);
    }

    @Test
    public void toolbarEntriesByLoginAndAgent() {
        // The same two toolbar buttons are tried in three states: logged out both open login; with
        // the first number qrcode opens AgentsWelcomeActivity and message the message centre; with
        // MOBILE qrcode opens AgentsQRcodeActivity.
        openHome();
        View qrcode = home.getView().findViewById(R.id.qrcodeView);
        View message = home.getView().findViewById(R.id.messageView);
        click(qrcode);
        expectStarted(main, LoginActivity.class);
        click(message);
        expectStarted(main, LoginActivity.class);

        server.logIn("13900139000");
        click(qrcode);
        expectStarted(main, AgentsWelcomeActivity.class);
        click(message);
        expectStarted(main, MesssageCenterActivity.class);

        logIn(server, TestServer.MOBILE);
        click(qrcode);
        expectStarted(main, AgentsQRcodeActivity.class);
    }

    @Test
    public void pullToRefreshReloadsTheHomePage() {
        openHome();
        // The pull with true starts a refresh at once; once it ends the state is back to RESET and
        // more than three rows remain.
        pull(home.ptrRecyclerView, true);
        assertTrue(home.ptrRecyclerView.isRefreshing());
        TestServer.idleUntil(() -> !home.ptrRecyclerView.isRefreshing());
        assertEquals(PullToRefreshBase.State.RESET, home.ptrRecyclerView.getState());
        assertTrue(rows(list) > 3);
    }
}
