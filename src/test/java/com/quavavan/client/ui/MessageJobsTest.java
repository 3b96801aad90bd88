/*
 * Checks the message centre and the message list screen under Robolectric against the TestServer
 * rule. The first test opens the centre, which shows two categories, and follows the second
 * category into the list for type 3. There it checks the title, the first row and the tap that
 * opens a goods detail. The second test calls the list's item-click handler directly with messages
 * built in code. For each type and field combination it asserts which screen starts, if any, by
 * reading started intents through Robolectric's shadow.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.MessageBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavavan.client.ui.AgentTestSupport.click;
import static com.quavavan.client.ui.AgentTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Test
    public void readMessagesOfOneType() {
        server.logIn(TestServer.MOBILE);
        MesssageCenterActivity center = Robolectric.buildActivity(MesssageCenterActivity.class).setup().get();
        RecyclerView categories = center.getRecyclerView();
        // Waits for exactly two category rows; the second, at index 1, is the one tied to message
        // type 3 below.
        TestServer.idleUntil(() -> categories.getChildCount() == 2);

        click(categories.getChildAt(1));
        Intent next = nextStarted(center, MessageListActivity.class);
        // The category goes on as a parcelable MessageBean under "entity", and its type decides
        // what the list shows and its title.
        assertEquals(3, ((MessageBean) next.getParcelableExtra("entity")).type);
        MessageListActivity messages = TestServer.openStarted(MessageListActivity.class, next);
        assertEquals(messages.getString(R.string.title_message_goods), ((TextView) messages.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = messages.getRecyclerView();
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        assertEquals("新品上架", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // The tap goes to the row's inner itemLayout and must open the goods detail with id 110.
        click(list.getChildAt(0).findViewById(R.id.itemLayout));
        assertEquals("110", nextStarted(messages, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void tapsAreRoutedByType() {
        server.logIn(TestServer.MOBILE);
        // The screen is built with a bare type-1 entity only so that it can start; the routing
        // calls below pass null views and position 0 and depend only on the message given.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("entity", message(1, null, null))).setup().get();

        // Types 1 and 3 open the browser with the link wrapped in a LinkBean, and type 2 opens the
        // order detail with extid as "id".
        messages.onItemClick(null, 0, message(1, null, "http://shop.example/a.html"));
        assertEquals("http://shop.example/a.html", ((LinkBean) nextStarted(messages, BrowerActivity.class).getParcelableExtra("entity")).link);
        messages.onItemClick(null, 0, message(2, "7", null));
        assertEquals("7", nextStarted(messages, OrderDetailActivity.class).getStringExtra("id"));
        messages.onItemClick(null, 0, message(3, null, "http://shop.example/g.html"));
        nextStarted(messages, BrowerActivity.class);
        // Types 5 to 8 map in order onto these screens, so screens[type - 5] is the one expected;
        // type 7, for example, gives index 2, the earnings screen.
        Class<?>[] screens = {PackageOrderListActivity.class, WithdrawCashRecordsActivity.class, EarningsActivity.class, GiftActivity.class};
        for (int type = 5; type <= 8; type++) {
            messages.onItemClick(null, 0, message(type, null, null));
            nextStarted(messages, screens[type - 5]);
        }
        // Each earlier started intent was already popped by nextStarted. A null next intent
        // therefore proves that three cases started nothing: type 1 without a link, type 2 without
        // an id, and type 4 even with both.
        messages.onItemClick(null, 0, message(1, null, null));
        messages.onItemClick(null, 0, message(2, null, null));
        messages.onItemClick(null, 0, message(4, "7", "http://shop.example/a.html"));
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    /**
     * Builds a message with only the fields the routing reads; null extid or link stands for a
     * missing value.
     */
    private static MessageBean message(int type, String extid, String link) {
        MessageBean message = new MessageBean();
        message.type = type;
        message.extid = extid;
        message.link = link;
        return message;
    }
}
