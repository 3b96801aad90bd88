/*
 * Covers the favourites screen: what happens when it is opened logged out, and, for each tab,
 * listing one favourite, opening it and removing it with a long press. openFavourites passes the
 * "index" extra, where 1 selects pager item 0 (goods) and 2 selects pager item 1 (articles). Each
 * test seeds the favourite on the server with addFavorite type 1 or 2 before opening the screen.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.expectStarted;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.fragment;
import static com.quavavan.client.ui.ShopScreens.open;
import static com.quavavan.client.ui.ShopScreens.row;
import static com.quavavan.client.ui.ShopScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    private static FavoriteActivity openFavourites(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class).putExtra("index", index);
        return open(FavoriteActivity.class, intent);
    }

    /** Long-presses the row and confirms the dialog's one command. */
    private static void unfavourite(RecyclerView list) {
        // performLongClick returns true only when a long-click listener handled the press, so this
        // assert checks that the row takes long presses.
        assertTrue(row(list, 0).performLongClick());
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The first content child of the dialog, clicked above, is its one command; draining lets
        // the removal request run.
        TestServer.idleUntil(() -> true);
    }

    @Test
    public void favouritesNeedLogin() {
        FavoriteActivity favourites = openFavourites(1);
        expectStarted(favourites, LoginActivity.class);
        // Without a login the screen starts LoginActivity and finishes itself.
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void goodsTabListsOpensAndUnfavourites() {
        server.logIn(TestServer.MOBILE);
        ApiClient.getInstance().addFavorite("101", 1).toBlocking().first();
        FavoriteActivity favourites = openFavourites(1);
        assertEquals(0, favourites.vPager.getCurrentItem());
        RecyclerView list = fragment(favourites, FavoriteGoodsFragment.class).ptrRecyclerView.getRefreshableView();
        TestServer.idleUntil(() -> rows(list) == 1);
        click(row(list, 0));
        assertEquals("101", follow(favourites, GoodsDetailActivity.class).getIntent().getStringExtra("id"));

        unfavourite(list);
        // Waits on the server rather than on the list: removal is done once the first page of
        // favourite goods comes back empty.
        TestServer.idleUntil(() -> ApiClient.getInstance().getFavoriteGoods(1).toBlocking().first().data.isEmpty());
    }

    @Test
    public void articlesTabListsOpensAndUnfavourites() {
        server.logIn(TestServer.MOBILE);
        ApiClient.getInstance().addFavorite("a1", 2).toBlocking().first();
        FavoriteActivity favourites = openFavourites(2);
        assertEquals(1, favourites.vPager.getCurrentItem());
        RecyclerView list = fragment(favourites, FavoriteArticleFragment.class).ptrRecyclerView.getRefreshableView();
        TestServer.idleUntil(() -> rows(list) == 1);
        click(row(list, 0));
        BrowerActivity brower = follow(favourites, BrowerActivity.class);
        // Articles open in BrowerActivity with the LinkBean as the "entity" extra, and its id
        // matches the favourite that was added.
        assertEquals("a1", ((LinkBean) brower.getIntent().getParcelableExtra("entity")).id);

        unfavourite(list);
        // Article favourites are read back with getLinkList.
        TestServer.idleUntil(() -> ApiClient.getInstance().getLinkList(1).toBlocking().first().data.isEmpty());
    }
}
