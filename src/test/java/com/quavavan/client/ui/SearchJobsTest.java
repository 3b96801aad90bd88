/*
 * Robolectric tests of the goods search screen, covering the keyword search with its results and
 * the search history kept per user. The search helper sets a word in the input field and taps the
 * search button. Tests then wait on row counts. History rows are read from the recyclerView field;
 * results are read from getRecyclerView().
 */
package com.quavavan.client.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.logIn;
import static com.quavavan.client.ui.ShopScreens.row;
import static com.quavavan.client.ui.ShopScreens.rows;
import static com.quavavan.client.ui.AccountScreens.toast;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Returns the activity the controller already holds. The tap goes through ShopScreens.click,
     * which waits a little over 300 ms before tapping and idles afterwards.
     */
    private SearchGoodsActivity search(ActivityController<SearchGoodsActivity> screen, String word) {
        SearchGoodsActivity activity = screen.get();
        activity.etContent.setText(word);
        click(activity.tvSearch);
        return activity;
    }

    @Test
    public void keywordSearchOpensGoodsDetail() {
        // An empty word is refused with a toast, and the result area stays hidden.
        SearchGoodsActivity activity = search(Robolectric.buildActivity(SearchGoodsActivity.class).setup(), "");
        assertEquals(activity.getString(R.string.please_input_search_content), toast());
        assertEquals(View.GONE, activity.resultView.getVisibility());

        // A new screen is built, so the second search does not reuse the first screen's state.
        activity = search(Robolectric.buildActivity(SearchGoodsActivity.class).setup(), "苹果");
        RecyclerView results = activity.getRecyclerView();
        TestServer.idleUntil(() -> rows(results) == 2);
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        // Result lists have pull-to-refresh turned off.
        assertEquals(PullToRefreshBase.Mode.DISABLED, activity.ptrRecyclerView.getMode());
        click(row(results, 1).findViewById(R.id.itemLayout));
        // Row 1 of the results opens the goods detail for id "102".
        assertEquals("102", follow(activity, GoodsDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void historyIsKeptPerUserReusedAndCleared() {
        server.logIn(TestServer.MOBILE);
        ActivityController<SearchGoodsActivity> first = Robolectric.buildActivity(SearchGoodsActivity.class).setup();
        search(first, "牛奶");
        TestServer.idleUntil(() -> rows(first.get().getRecyclerView()) == 1);
        // The first screen is destroyed before the next is built, which shows that the history
        // outlasts the screen.
        first.pause().stop().destroy();

        SearchGoodsActivity again = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        // The history list has three rows, and row 1 holds the earlier word. Tapping it runs the
        // search again and puts the word back in the field.
        assertEquals(3, rows(again.recyclerView));
        View item = row(again.recyclerView, 1);
        assertEquals("牛奶", ((TextView) item.findViewById(R.id.tvName)).getText().toString());
        item.performClick();
        TestServer.idleUntil(() -> rows(again.getRecyclerView()) == 1);
        assertEquals("牛奶", again.etContent.getText().toString());

        // ShopScreens.logIn empties the token before logging in, so the user can be switched. The
        // other user's history list has 2 rows.
        logIn(server, "13900139000");
        assertEquals(2, rows(Robolectric.buildActivity(SearchGoodsActivity.class).setup().get().recyclerView));

        logIn(server, TestServer.MOBILE);
        SearchGoodsActivity mine = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        // Row 2 carries the clear control. After clearing, the list drops to 2 rows, and a newly
        // built screen shows the same count, so the clearing is stored.
        row(mine.recyclerView, 2).findViewById(R.id.clearHistoryView).performClick();
        assertEquals(2, rows(mine.recyclerView));
        assertEquals(2, rows(Robolectric.buildActivity(SearchGoodsActivity.class).setup().get().recyclerView));
    }
}
