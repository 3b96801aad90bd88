/*
 * Drives the agent's member screens under Robolectric against the TestServer rule. It sets up a
 * member purchase and an agent session, then loads the member list and checks the first row's name
 * and earnings. Tapping that row must start the earnings screen with type 1, and its single record
 * must show the same amount.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quavavan.client.ui.AgentTestSupport.click;
import static com.quavavan.client.ui.AgentTestSupport.memberBuysThenAgentLogsIn;
import static com.quavavan.client.ui.AgentTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Test
    public void membersAndTheirEarnings() {
        // Runs before the screen is built, because the list built next loads its rows from this
        // server state.
        memberBuysThenAgentLogsIn(server);
        MemberManageActivity manage = Robolectric.buildActivity(MemberManageActivity.class).setup().get();
        MemberListFragment members = (MemberListFragment) manage.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = members.getRecyclerView();
        // Rows exist only once the list has been filled, so the test polls TestServer.idleUntil
        // instead of reading children at once.
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("小李", text(row, R.id.tvName));
        assertEquals("3.99元", text(row, R.id.tvEarnings));

        click(row);
        Intent next = nextStarted(manage, EarningsActivity.class);
        // The default of 0 differs from the expected 1, so an intent without the "type" extra
        // fails here.
        assertEquals(1, next.getIntExtra("type", 0));
        EarningsActivity earnings = TestServer.openStarted(EarningsActivity.class, next);
        RecyclerView records = earnings.getRecyclerView();
        TestServer.idleUntil(() -> records.getChildCount() > 0);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("3.99元", text(records.getChildAt(0), R.id.tvAmount));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
