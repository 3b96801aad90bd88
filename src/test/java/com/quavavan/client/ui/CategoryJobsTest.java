/*
 * Exercises the category tab of the main screen and the category goods screen against the test
 * server. The ShopScreens helpers open activities, find fragments, count and tap rows, and follow
 * started activities. openCategoryTab switches the main screen to tab 1 and waits for the five
 * category rows before any test taps one. The caching test stops the stub server, then starts a
 * new one on the same port, to show what the tab keeps between visits.
 */
package com.quavavan.client.ui;

import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.network.ApiClient;
import com.quavavan.stubserver.ApiStubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.expectStarted;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.fragment;
import static com.quavavan.client.ui.ShopScreens.open;
import static com.quavavan.client.ui.ShopScreens.row;
import static com.quavavan.client.ui.ShopScreens.rows;
import static com.quavavan.client.ui.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    private MainActivity main;
    private CategoryFragment category;

    private void openCategoryTab() {
        main = open(MainActivity.class, null);
        main.setCurrentTab(1);
        // Drains pending work so the fragment for tab 1 exists before it is looked up.
        TestServer.idleUntil(() -> true);
        category = fragment(main, CategoryFragment.class);
        TestServer.idleUntil(() -> rows(category.recyclerView) == 5);
    }

    @Test
    public void gridOpensCategoryGoodsAndSearch() {
        openCategoryTab();
        GridLayoutManager grid = (GridLayoutManager) category.recyclerView.getLayoutManager();
        // Position 0 spans both grid columns, and later positions take one column each.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        click(row(category.recyclerView, 1));
        CategoryDetailActivity detail = follow(main, CategoryDetailActivity.class);
        RecyclerView goods = detail.getRecyclerView();
        TestServer.idleUntil(() -> rows(goods) == 4);
        click(row(goods, 0).findViewById(R.id.itemLayout));
        // Tapping a goods row passes its commodity id as the "id" extra.
        assertEquals("101", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));

        ((MenuItemImpl) category.toolbar.getMenu().getItem(0)).invoke();
        // The toolbar's first menu item, invoked directly above because there is no menu view to
        // tap, starts the search screen.
        follow(main, SearchGoodsActivity.class);
    }

    @Test
    public void categoriesAreCachedOnlyAfterASuccessfulLoad() throws Exception {
        // Stopping the API first makes the first category load fail, so the list stays hidden with
        // no rows and a toast is shown.
        server.api().stop();
        main = open(MainActivity.class, null);
        main.setCurrentTab(1);
        TestServer.idleUntil(() -> true);
        category = fragment(main, CategoryFragment.class);
        TestServer.idleUntil(() -> category.recyclerView.getVisibility() == View.GONE && toast() != null);
        assertEquals(0, rows(category.recyclerView));

        // A new stub server on the port from the "stub.server.port" system property serves the
        // reload that happens when the tab is revisited.
        ApiStubServer again = new ApiStubServer(Integer.parseInt(System.getProperty("stub.server.port")));
        again.start();
        main.setCurrentTab(0);
        main.setCurrentTab(1);
        TestServer.idleUntil(() -> rows(category.recyclerView) == 5);
        // With the server stopped again, the five rows shown after the last revisit come from what
        // the tab kept after the successful load.
        again.stop();

        main.setCurrentTab(0);
        main.setCurrentTab(1);
        TestServer.idleUntil(() -> true);
        assertEquals(View.VISIBLE, category.recyclerView.getVisibility());
        assertEquals(5, rows(category.recyclerView));
    }

    @Test
    public void oneTapAddsToCartAndRaisesTheBadge() {
        CategoryBean fruit = new CategoryBean();
        fruit.id = "1";
        fruit.name = "新鲜水果";
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CategoryDetailActivity.class);
        intent.putExtra("entity", fruit);
        CategoryDetailActivity detail = open(CategoryDetailActivity.class, intent);
        RecyclerView goods = detail.getRecyclerView();
        TestServer.idleUntil(() -> rows(goods) == 4);
        // Buying while logged out starts the login screen instead of adding to the cart.
        click(row(goods, 0).findViewById(R.id.buyLayout));
        expectStarted(detail, LoginActivity.class);

        server.logIn(TestServer.MOBILE);
        // Resets the shared badge counter so the wait below sees exactly the one item this tap
        // adds.
        AppContext.cartBadgeCount = 0;
        click(row(goods, 0).findViewById(R.id.buyLayout));
        TestServer.idleUntil(() -> AppContext.cartBadgeCount == 1);
        assertEquals("1", detail.tvCount.getText().toString());
        assertEquals(View.VISIBLE, detail.tvCount.getVisibility());
        List<CartBean> cart = ApiClient.getInstance().getCart(null).toBlocking().first().data;
        assertEquals(1, cart.size());
        assertEquals("101", cart.get(0).commodity.commodityid);

        click(detail.cartView);
        expectStarted(detail, CartActivity.class);
    }
}
