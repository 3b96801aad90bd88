/*
 * Robolectric tests for quick ordering: the welcome pager hands off to OrderGoodsActivity, whose
 * list fragment pages goods from the stub API and adds them to the cart, and the backup screen
 * builds one tab per category. State passes through the TestServer rule's stub and login, the
 * static AppContext.cartBadgeCount and the cart read back through ApiClient.
 */
package com.quavavan.client.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.network.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.expectStarted;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.fragment;
import static com.quavavan.client.ui.ShopScreens.open;
import static com.quavavan.client.ui.ShopScreens.pull;
import static com.quavavan.client.ui.ShopScreens.row;
import static com.quavavan.client.ui.ShopScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsQuickOrderTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void welcomeOpensThePagedListWithAddToCart() {
        OrderGoodsWelcomeActivity welcome = open(OrderGoodsWelcomeActivity.class, null);
        // Clicking the first pager page finishes the welcome screen and starts the order screen.
        click(welcome.viewPager.findViewFromObject(0));
        assertTrue(welcome.isFinishing());
        OrderGoodsActivity order = follow(welcome, OrderGoodsActivity.class);
        OrderGoodsListFragment list = fragment(order, OrderGoodsListFragment.class);
        RecyclerView goods = list.ptrRecyclerView.getRefreshableView();
        // The first page fills 10 rows and the list allows pulls at both ends; the pull with false
        // loads one more row, giving 11.
        TestServer.idleUntil(() -> rows(goods) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.ptrRecyclerView.getMode());
        pull(list.ptrRecyclerView, false);
        TestServer.idleUntil(() -> rows(goods) == 11);

        // Logged out, row 0's buy control opens login; after logging in, row 1's adds goods 102,
        // which the cart read back confirms.
        click(row(goods, 0).findViewById(R.id.buyLayout));
        expectStarted(order, LoginActivity.class);
        server.logIn(TestServer.MOBILE);
        // The static badge is reset so that a count of exactly 1 means this one add.
        AppContext.cartBadgeCount = 0;
        click(row(goods, 1).findViewById(R.id.buyLayout));
        TestServer.idleUntil(() -> AppContext.cartBadgeCount == 1);
        assertEquals(View.VISIBLE, list.tvCount.getVisibility());
        assertEquals("1", list.tvCount.getText().toString());
        assertEquals("102", ApiClient.getInstance().getCart(null).toBlocking().first().data.get(0).commodity.commodityid);

        click(list.getView().findViewById(R.id.cartView));
        expectStarted(order, CartActivity.class);
    }

    @Test
    public void backupScreenOpensWithACategoryTabEach() {
        // The backup screen's pager gets five tabs with the first titled by the literal below, and
        // the first list fragment loads 10 rows.
        OrderGoodsActivity_bak order = open(OrderGoodsActivity_bak.class, null);
        ViewPager pager = order.vPager;
        TestServer.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        OrderGoodsListFragment all = fragment(order, OrderGoodsListFragment.class);
        TestServer.idleUntil(() -> rows(all.ptrRecyclerView.getRefreshableView()) == 10);
    }
}
