/*
 * Robolectric tests drive the goods detail screen and the screens it leads to against the stub API
 * held by the TestServer rule, checking what each button, menu item and link opens or shows. Most
 * tests log a number in through the rule, then open a GoodsDetailActivity by goods id through
 * openGoods, which returns only once the presenter holds loaded goods. They then click and assert
 * through the static ShopScreens helpers. Results are checked on screen (hub text, toasts, badge,
 * started activities) and also by querying ApiClient directly, so cart and favourite changes are
 * confirmed on the stub server as well as in the view. The last wiki test stops the rule's stub
 * server and starts a second one on the same port.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.FavoriteGoodsBean;
import com.quavavan.client.mvp.GoodsDetailPresenterImpl;
import com.quavavan.client.network.ApiClient;
import com.quavavan.client.share.ShareDialog;
import com.quavavan.stubserver.ApiStubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.quavavan.client.ui.ShopScreens.awaitHub;
import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.expectStarted;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.fragment;
import static com.quavavan.client.ui.ShopScreens.hub;
import static com.quavavan.client.ui.ShopScreens.open;
import static com.quavavan.client.ui.ShopScreens.row;
import static com.quavavan.client.ui.ShopScreens.rows;
import static com.quavavan.client.ui.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Expected toast text for goods the logged-in number may not buy or gift;
     * vipOnlyAndOffSaleRules compares toasts against it verbatim.
     */
    private static final String VIP_ONLY = "抱歉，该商品属于VIP特供！";

    /**
     * Public so JUnit can apply it as a rule; tests reach the stub API and its login helper
     * through this field.
     */
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Puts the goods id in the "id" extra, opens the activity and blocks in idleUntil until the
     * presenter's goods is non-null, so callers can read loaded fields right away. An id the stub
     * does not know would leave that condition false.
     */
    private static GoodsDetailActivity openGoods(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, intent);
        TestServer.idleUntil(() -> presenter(goods).getGoods() != null);
        return goods;
    }

    /**
     * Casts to the implementation type to reach getGoods and isCollected; any other presenter type
     * fails here with ClassCastException.
     */
    private static GoodsDetailPresenterImpl presenter(GoodsDetailActivity goods) {
        return (GoodsDetailPresenterImpl) goods.getPresenter();
    }

    @Test
    public void aRecreatedGoodsScreenShowsItsGoodsOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "101");
        // Built with setup() rather than open so the controller stays at hand for recreate(),
        // which replays a configuration change such as rotation.
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        TestServer.idleUntil(() -> presenter(screen.get()).getGoods() != null);
        // The recreated instance loads its goods again; a child count of 1 in frame1 and in frame2
        // shows each frame holds one fragment and not one more per creation.
        GoodsDetailActivity rotated = screen.recreate().get();
        TestServer.idleUntil(() -> presenter(rotated).getGoods() != null);
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.frame1)).getChildCount());
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.frame2)).getChildCount());
    }

    @Test
    public void profilePicturesDescriptionAndSpecChoice() {
        // One screen is walked in order: name, two-page picture pager, detail WebView URL,
        // full-screen photo viewer, then switching spec.
        GoodsDetailActivity goods = openGoods("101");
        GoodsProfileFragment profile = fragment(goods, GoodsProfileFragment.class);
        assertEquals("红富士苹果", profile.tvName.getText().toString());
        assertEquals(2, profile.viewPager.getAdapter().getCount());
        WebView web = fragment(goods, GoodsDetailFragment.class).getView().findViewById(R.id.webView);
        // The detail page URL is the stub API base URL plus goods/<id>.html, here goods/101.html;
        // the WebView's last loaded URL must equal it.
        String page = server.api().baseUrl() + "goods/101.html";
        TestServer.idleUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl()));

        // Clicking a pager photo opens the viewer at "1/2"; the counter is one-based, so
        // setCurrentItem(1) gives "2/2".
        click(profile.viewPager.getChildAt(profile.viewPager.getChildCount() - 1).findViewById(R.id.photoView));
        PhotoViewActivity photos = follow(goods, PhotoViewActivity.class);
        assertEquals("1/2", photos.tvNum.getText().toString());
        photos.vPager.setCurrentItem(1);
        assertEquals("2/2", photos.tvNum.getText().toString());
        View photo = photos.vPager.getChildAt(0).findViewById(R.id.photoView);
        // A down and an up at the same point 50 ms apart make a single tap; idling the main looper
        // one second lets delayed tap handling run before topOperateView is expected to be GONE.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, photos.topOperateView.getVisibility());

        // The flow layout holds two spec chips; clicking the second reloads the presenter with
        // goods 102 in place of 101.
        assertEquals(2, profile.flowLayout.getChildCount());
        click(profile.flowLayout.getChildAt(1));
        TestServer.idleUntil(() -> presenter(goods).getGoods() != null);
        assertEquals("102", presenter(goods).getGoods().commodityid);
    }

    @Test
    public void addToCartBuyNowNotifyAndGiftNeedLogin() {
        // Logged out, cart, buy, collect, share and gift on goods 101 each lead to LoginActivity
        // instead of acting.
        GoodsDetailActivity goods = openGoods("101");
        click(goods.btnCart);
        expectStarted(goods, LoginActivity.class);
        click(goods.btnBuy);
        expectStarted(goods, LoginActivity.class);
        shadowOf(goods).clickMenuItem(R.id.action_menu_collect);
        expectStarted(goods, LoginActivity.class);
        shadowOf(goods).clickMenuItem(R.id.action_menu_share);
        expectStarted(goods, LoginActivity.class);
        click(fragment(goods, GoodsProfileFragment.class).giftView);
        expectStarted(goods, LoginActivity.class);
        // Goods 103 is opened separately because it is the one that shows the notice button, as
        // notifyMeWhenOutOfStock asserts.
        GoodsDetailActivity banana = openGoods("103");
        click(banana.btnNotice);
        expectStarted(banana, LoginActivity.class);
    }

    @Test
    public void addToCartRaisesTheBadgeAndBuyNowOpensCheckout() {
        server.logIn(TestServer.MOBILE);
        // The badge count is static and shared across tests; resetting it makes the "1" after a
        // single add independent of earlier tests.
        AppContext.cartBadgeCount = 0;
        GoodsDetailActivity goods = openGoods("101");
        assertEquals(View.GONE, goods.tvCount.getVisibility());
        click(goods.btnCart);
        awaitHub(goods, R.string.add_goods_2_cart_success);
        assertEquals("1", goods.tvCount.getText().toString());
        // Reads the cart with a blocking first() to confirm the add reached the stub server and
        // not only the badge.
        assertEquals(1, ApiClient.getInstance().getCart(null).toBlocking().first().data.size());

        // Buy now goes straight to SubmitOrderActivity, while the cart icon opens CartActivity.
        click(goods.btnBuy);
        follow(goods, SubmitOrderActivity.class);
        click(goods.cartView);
        expectStarted(goods, CartActivity.class);
    }

    @Test
    public void notifyMeWhenOutOfStock() {
        server.logIn(TestServer.MOBILE);
        // Goods 103 shows the notice button in place of buy and disables cart; the first tap
        // registers the notice, and a second tap must end with the hub showing the text in the
        // literal below.
        GoodsDetailActivity banana = openGoods("103");
        assertEquals(View.VISIBLE, banana.btnNotice.getVisibility());
        assertEquals(View.GONE, banana.btnBuy.getVisibility());
        assertFalse(banana.btnCart.isEnabled());
        click(banana.btnNotice);
        awaitHub(banana, R.string.apply_arrival_notice_success);
        click(banana.btnNotice);
        TestServer.idleUntil(() -> "已登记到货提醒".equals(hub(banana)));
    }

    @Test
    public void favouriteUnfavouriteAndShare() {
        server.logIn(TestServer.MOBILE);
        // Collect, uncollect and share run in sequence on one goods; each change is checked on the
        // presenter and in page 1 of the favourite list fetched from the API.
        GoodsDetailActivity goods = openGoods("101");
        shadowOf(goods).clickMenuItem(R.id.action_menu_collect);
        awaitHub(goods, R.string.collect_success);
        assertTrue(presenter(goods).isCollected());
        List<FavoriteGoodsBean> favourites = ApiClient.getInstance().getFavoriteGoods(1).toBlocking().first().data;
        // Only element 0 is read, so after one collect the list is expected to start with goods
        // 101.
        assertEquals("101", favourites.get(0).id);

        shadowOf(goods).clickMenuItem(R.id.action_menu_collect);
        awaitHub(goods, R.string.cancel_collect_success);
        assertFalse(presenter(goods).isCollected());
        assertTrue(ApiClient.getInstance().getFavoriteGoods(1).toBlocking().first().data.isEmpty());

        shadowOf(goods).clickMenuItem(R.id.action_menu_share);
        // Share shows a ShareDialog; idleUntil waits until the latest shown dialog is one.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void giftAndWikiEntries() {
        server.logIn(TestServer.MOBILE);
        // Goods 106 is used because its gift entry opens CreateGiftActivity and its wiki entry
        // opens the article pager.
        GoodsDetailActivity goods = openGoods("106");
        GoodsProfileFragment profile = fragment(goods, GoodsProfileFragment.class);
        click(profile.giftView);
        expectStarted(goods, CreateGiftActivity.class);

        click(profile.getView().findViewById(R.id.wikiView));
        ArticlePagerActivity wiki = follow(goods, ArticlePagerActivity.class);
        TestServer.idleUntil(() -> wiki.vPager.getAdapter() != null);
        // The goods' own category, 乳品饮料, is the third tab.
        assertEquals(2, wiki.vPager.getCurrentItem());
        ArticleListFragment articles = fragment(wiki, ArticleListFragment.class);
        // The selected tab's list fragment is expected to load two rows; clicking the first opens
        // BrowerActivity from the wiki screen.
        TestServer.idleUntil(() -> rows(articles.ptrRecyclerView.getRefreshableView()) == 2);
        click(row(articles.ptrRecyclerView.getRefreshableView(), 0));
        expectStarted(wiki, BrowerActivity.class);
    }

    @Test
    public void wikiCategoriesThatFailedLoadAgainOnRetry() throws Exception {
        // Stopping the stub API before the pager opens makes the category load fail, so tipsView's
        // third child, the failure view, becomes shown.
        server.api().stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePagerActivity.class).putExtra("id", "3");
        ArticlePagerActivity wiki = open(ArticlePagerActivity.class, intent);
        ViewGroup failed = (ViewGroup) wiki.tipsView.getChildAt(2);
        TestServer.idleUntil(failed::isShown);
        // A new ApiStubServer on the port from the stub.server.port system property takes the
        // stopped server's place; clicking the failure view's second child retries the load
        // against it.
        ApiStubServer again = new ApiStubServer(Integer.parseInt(System.getProperty("stub.server.port")));
        again.start();
        try {
            click(failed.getChildAt(1));
            TestServer.idleUntil(() -> wiki.vPager.getAdapter() != null);
            // With the "3" id extra the rebuilt pager selects index 2, the same tab asserted in
            // giftAndWikiEntries.
            assertEquals(2, wiki.vPager.getCurrentItem());
        } finally {
            // Runs even when an assertion above fails, so the second server is stopped in every
            // case.
            again.stop();
        }
    }

    @Test
    public void vipOnlyAndOffSaleRules() {
        // A second number, not TestServer.MOBILE, is logged in; goods 110 refuses cart and buy,
        // 111 refuses gift, each with the VIP_ONLY toast, and 112 is off sale with both buttons
        // disabled and the off-sale view shown.
        server.logIn("13900139000");
        GoodsDetailActivity rice = openGoods("110");
        click(rice.btnCart);
        assertEquals(VIP_ONLY, toast());
        click(rice.btnBuy);
        assertEquals(VIP_ONLY, toast());
        GoodsDetailActivity cherries = openGoods("111");
        click(fragment(cherries, GoodsProfileFragment.class).giftView);
        assertEquals(VIP_ONLY, toast());

        GoodsDetailActivity noodles = openGoods("112");
        assertFalse(noodles.btnCart.isEnabled());
        assertFalse(noodles.btnBuy.isEnabled());
        assertEquals(View.VISIBLE, fragment(noodles, GoodsProfileFragment.class).offsaleView.getVisibility());
    }
}
