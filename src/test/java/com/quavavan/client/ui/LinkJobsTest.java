/*
 * Robolectric tests for topic cards and the in-app browser. openTopic opens TopicActivity, waits
 * for its two-card pager, moves to the given card and clicks its image, returning the
 * BrowerActivity that starts. In the browser, collect needs login, then toggles the link in the
 * favourite list read back through ApiClient, and share shows a ShareDialog.
 */
package com.quavavan.client.ui;

import android.content.Intent;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.network.ApiClient;
import com.quavavan.client.share.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.quavavan.client.ui.ShopScreens.awaitHub;
import static com.quavavan.client.ui.ShopScreens.click;
import static com.quavavan.client.ui.ShopScreens.expectStarted;
import static com.quavavan.client.ui.ShopScreens.follow;
import static com.quavavan.client.ui.ShopScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    private BrowerActivity openTopic(int index) {
        TopicActivity topics = open(TopicActivity.class, null);
        TestServer.idleUntil(() -> topics.viewPager.getAdapter() != null);
        assertEquals(2, topics.viewPager.getAdapter().getCount());
        topics.viewPager.setCurrentItem(index);
        TestServer.idleUntil(() -> true);
        // The card view is found by its adapter position, which matches the item just selected.
        click(topics.viewPager.findViewFromObject(index).findViewById(R.id.topic_item_id_image));
        return follow(topics, BrowerActivity.class);
    }

    @Test
    public void topicCardsSwipeAndOpenTheBrowser() {
        // Card 1 carries link id "t2", and the WebView must end up loading that LinkBean's own
        // link field.
        BrowerActivity brower = openTopic(1);
        LinkBean link = brower.getIntent().getParcelableExtra("entity");
        assertEquals("t2", link.id);
        TestServer.idleUntil(() -> link.link.equals(shadowOf(brower.webView).getLastLoadedUrl()));
    }

    @Test
    public void browserCollectsUncollectsAndShares() {
        // Card 0 carries link id "t1", which page 1 of the favourite list must hold after collect
        // and lose after uncollect.
        BrowerActivity brower = openTopic(0);
        shadowOf(brower).clickMenuItem(R.id.action_menu_collect);
        expectStarted(brower, LoginActivity.class);

        server.logIn(TestServer.MOBILE);
        shadowOf(brower).clickMenuItem(R.id.action_menu_collect);
        awaitHub(brower, R.string.collect_success);
        List<LinkBean> favourites = ApiClient.getInstance().getLinkList(1).toBlocking().first().data;
        assertEquals("t1", favourites.get(0).id);

        shadowOf(brower).clickMenuItem(R.id.action_menu_collect);
        awaitHub(brower, R.string.cancel_collect_success);
        assertTrue(ApiClient.getInstance().getLinkList(1).toBlocking().first().data.isEmpty());

        shadowOf(brower).clickMenuItem(R.id.action_menu_share);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
