/*
 * Robolectric tests for the agent screens: city-agent registration, the earnings dashboard and its
 * chart, QR invitation sharing, calling support, and agent articles. Tests that need an account
 * log in through TestServer. They click through AgentTestSupport.click, which idles the main
 * looper after performClick so click handling delivered on the main looper has run. Server-backed
 * content is awaited with TestServer.idleUntil. Screens a click starts are checked by popping
 * intents from the Robolectric shadow, and registration is also checked through the values SpUtils
 * stored.
 */
package com.quavavan.client.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.share.ShareDialog;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.widgets.BottomPopupLayout;
import com.dalretec.android.widgets.address.CityAreaFragment;
import com.dalretec.android.widgets.address.CountyAreaFragment;
import com.dalretec.android.widgets.address.ProvinceAreaFragment;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.quavavan.client.ui.AgentTestSupport.click;
import static com.quavavan.client.ui.AgentTestSupport.memberBuysThenAgentLogsIn;
import static com.quavavan.client.ui.AgentTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Test
    public void becomeAnAgent() {
        server.logIn("13900139000");
        AgentsWelcomeActivity welcome = Robolectric.buildActivity(AgentsWelcomeActivity.class).setup().get();
        click(welcome.findViewById(R.id.btnNext));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The welcome screen's Next button leads to the registration form, opened here from the
        // captured intent.
        CityAgentsRegisterActivity register = TestServer.openStarted(CityAgentsRegisterActivity.class, next);

        ((TextView) register.findViewById(R.id.etName)).setText("李四");
        click(register.findViewById(R.id.ivFemal));
        click(register.findViewById(R.id.dateView));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum date is no later than now, so a future birthday cannot be chosen.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // Calendar months start at 0, so month 0 is January. The label reads 1990-1-5, which shows
        // the screen adds one to the month and does not zero-pad.
        picker.updateDate(1990, 0, 5);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("1990-1-5", ((TextView) register.findViewById(R.id.tvDate)).getText().toString());

        click(register.findViewById(R.id.jobView));
        RecyclerView jobs = (RecyclerView) register.findViewById(R.id.recyclerView);
        // The job choices come from the server, so the test waits for rows before tapping.
        TestServer.idleUntil(() -> jobs.getChildCount() > 0);
        BottomPopupLayout popup = (BottomPopupLayout) register.findViewById(R.id.popLayout);
        assertTrue(popup.isShowing());
        // Choosing the row at index 1 both closes the popup and fills the job label.
        click(jobs.getChildAt(1));
        assertFalse(popup.isShowing());
        assertEquals("金融", ((TextView) register.findViewById(R.id.tvJob)).getText().toString());
        // Name, gender, birth date and job are set, but with no address the Next button stays off.
        assertFalse(register.findViewById(R.id.btnNext).isEnabled());

        click(register.findViewById(R.id.addressView));
        // province, city, county: the first row of each tab
        for (int tab = 0; tab < 3; tab++) {
            // Each tab's fragment only exists after the previous level is picked, so pickerList
            // polls for it.
            RecyclerView areas = pickerList(register, tab);
            TestServer.idleUntil(() -> areas.getChildCount() > 0);
            click(areas.getChildAt(0));
        }
        // Next becomes enabled only once all three address levels are chosen.
        TestServer.idleUntil(() -> register.findViewById(R.id.btnNext).isEnabled());
        // The first row of each level gives this province, city and county label.
        assertEquals("广东省深圳市罗湖区", ((TextView) register.findViewById(R.id.tvAddress)).getText().toString());

        click(register.findViewById(R.id.btnNext));
        TestServer.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        // A successful registration starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Registration also stores the agent flag and the entered name in the "user" preferences.
        assertTrue(SpUtils.getBoolean2(RuntimeEnvironment.getApplication(), "user", "isCity007", false));
        assertEquals("李四", SpUtils.getString2(RuntimeEnvironment.getApplication(), "user", "name", ""));
    }

    @Test
    public void registrationNeedsLogin() {
        CityAgentsRegisterActivity register = Robolectric.buildActivity(CityAgentsRegisterActivity.class).setup().get();
        // Without a login the form sends the user to LoginActivity and finishes itself.
        nextStarted(register, LoginActivity.class);
        assertTrue(register.isFinishing());
    }

    @Test
    public void agentDashboard() throws Exception {
        // A member's purchase gives the agent earnings, so the dashboard has non-zero figures to
        // show.
        memberBuysThenAgentLogsIn(server);
        AgentsGateActivity gate = Robolectric.buildActivity(AgentsGateActivity.class).setup().get();
        TextView number = (TextView) gate.findViewById(R.id.tvNumb);
        LineChart chart = (LineChart) gate.findViewById(R.id.chart);
        // Waits for the number text and for the chart's left axis maximum to move off 1000, a sign
        // that the chart has been rebuilt from server data.
        TestServer.idleUntil(() -> number.getText().length() > 0 && chart.getAxisLeft().getAxisMaximum() != 1000);
        assertTrue(number.getText().toString().startsWith("编号: SZ"));
        assertEquals("见习代理", text(gate, R.id.tvPosition));
        assertEquals("0%", text(gate, R.id.tvProgress));
        assertEquals("3.99", text(gate, R.id.tvTodayEarnings));
        // Today's and total earnings match because the only earning is today's.
        assertEquals("3.99", text(gate, R.id.tvTotalEarnings));

        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(12, set.getEntryCount());
        // The data set holds 12 entries, one per month, indexed by Calendar.MONTH, which also
        // starts at 0.
        Entry thisMonth = set.getEntryForIndex(Calendar.getInstance().get(Calendar.MONTH));
        assertEquals(3.99f, thisMonth.getY(), 0.001f);
        // 103.99 is this month's 3.99 plus 100.
        assertEquals(103.99f, chart.getAxisLeft().getAxisMaximum(), 0.001f);
        // The marker is kept in a private field of Chart, so reflection reads it.
        Field markerField = Chart.class.getDeclaredField("mMarkerView");
        markerField.setAccessible(true);
        MarkerView marker = (MarkerView) markerField.get(chart);
        marker.refreshContent(thisMonth, null);
        // The value 3.99 is shown as 4, so the marker rounds to a whole number.
        assertEquals("4", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());

        // The two arrays are paired by index: tapping entries[i] must start screens[i], so both
        // need the same length and order.
        int[] entries = {R.id.invitationView, R.id.memberView, R.id.earningView, R.id.contactView, R.id.agentsArticleView};
        Class<?>[] screens = {AgentsQRcodeActivity.class, MemberManageActivity.class, EarningsActivity.class, ContactUsActivity.class,
                AgentsArticleActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(gate.findViewById(entries[i]));
            nextStarted(gate, screens[i]);
        }
        click(gate.findViewById(R.id.agentsLevelView));
        // The level entry opens the in-app browser with a LinkBean whose link ends in the
        // level-description page.
        LinkBean level = nextStarted(gate, BrowerActivity.class).getParcelableExtra("entity");
        assertTrue(level.link.endsWith("h5/level_desc.html"));

        // The message menu item also opens the browser, on a different page.
        shadowOf(gate).clickMenuItem(R.id.action_menu_message);
        LinkBean secret = nextStarted(gate, BrowerActivity.class).getParcelableExtra("entity");
        assertTrue(secret.link.endsWith("h5/agent/g1.html"));
    }

    @Test
    public void inviteByQrCode() throws Exception {
        server.logIn(TestServer.MOBILE);
        AgentsQRcodeActivity qrcode = Robolectric.buildActivity(AgentsQRcodeActivity.class).setup().get();
        ImageView image = (ImageView) qrcode.findViewById(R.id.ivQRCode);
        // Sharing waits until the data view is visible and the QR image has a drawable.
        TestServer.idleUntil(() -> qrcode.findViewById(R.id.dataView).getVisibility() == View.VISIBLE && image.getDrawable() != null);
        click(qrcode.findViewById(R.id.btnShare));
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog offers six targets in its grid.
        assertEquals(6, ((GridView) share.findViewById(R.id.gridView)).getAdapter().getCount());
        // The dialog keeps its ShareBean in a private field, so reflection reads it.
        Field bean = ShareDialog.class.getDeclaredField("shareBean");
        bean.setAccessible(true);
        // The shared link must end in /invite?code=, then digits, then &t= and more digits.
        assertTrue(((ShareBean) bean.get(share)).link.matches(".*/invite\\?code=\\d+&t=\\d+"));
    }

    @Test
    public void contactUs() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        click(contact.findViewById(R.id.serviceView));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is the phone number that the dial intent then uses.
        assertEquals("4000000000", shadowOf(dialog).getMessage().toString());
        // Confirming starts ACTION_DIAL with a tel: URI, which only opens the dialer and does not
        // place the call.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void agentArticles() {
        server.logIn(TestServer.MOBILE);
        AgentsArticleActivity articles = Robolectric.buildActivity(AgentsArticleActivity.class).setup().get();
        RecyclerView list = articles.getRecyclerView();
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The refresh is triggered by calling the pull callback directly instead of a drag
        // gesture.
        articles.onPullDownToRefresh(articles.ptrRecyclerView);
        TestServer.idleUntil(() -> !articles.ptrRecyclerView.isRefreshing());
        // After the refresh the count is still 1, so a refresh replaces the rows instead of
        // appending them.
        assertEquals(1, list.getAdapter().getItemCount());
        // The tap goes to the row's itemLayout child, not the row itself; it opens the browser
        // with the article's title.
        click(list.getChildAt(0).findViewById(R.id.itemLayout));
        LinkBean article = nextStarted(articles, BrowerActivity.class).getParcelableExtra("entity");
        assertEquals("代理商月度通讯", article.title);
    }

    private static String text(AgentsGateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Tabs 0, 1 and 2 map to the province, city and county fragments. The method polls until a
     * fragment of that type has a view; if several match, the last one wins.
     */
    private static RecyclerView pickerList(CityAgentsRegisterActivity activity, int tab) {
        Class<?> type = new Class<?>[]{ProvinceAreaFragment.class, CityAreaFragment.class, CountyAreaFragment.class}[tab];
        Fragment[] found = new Fragment[1];
        TestServer.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (RecyclerView) found[0].getView().findViewById(R.id.recyclerView);
    }
}
