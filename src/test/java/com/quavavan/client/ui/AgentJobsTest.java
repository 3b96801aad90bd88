package com.quavavan.client.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.widgets.address.CityAreaFragment;
import com.dalretec.android.widgets.address.CountyAreaFragment;
import com.dalretec.android.widgets.address.ProvinceAreaFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quavavan.client.ui.AgentTestSupport.click;
import static com.quavavan.client.ui.AgentTestSupport.grantStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Before
    public void setUp() {
        grantStorage();
    }

    @Test
    public void becomeAnAgent() {
        server.logIn("13900139000");
        AgentsWelcomeActivity welcome = Robolectric.buildActivity(AgentsWelcomeActivity.class).setup().get();
        click(welcome.findViewById(R.id.btnNext));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        CityAgentsRegisterActivity register = Robolectric.buildActivity(CityAgentsRegisterActivity.class, next).setup().get();

        ((TextView) register.findViewById(R.id.etName)).setText("李四");
        click(register.findViewById(R.id.ivFemal));
        click(register.findViewById(R.id.dateView));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        picker.updateDate(1990, 0, 5);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("1990-1-5", ((TextView) register.findViewById(R.id.tvDate)).getText().toString());

        click(register.findViewById(R.id.jobView));
        RecyclerView jobs = (RecyclerView) register.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> jobs.getChildCount() > 0);
        click(jobs.getChildAt(1));
        assertEquals("金融", ((TextView) register.findViewById(R.id.tvJob)).getText().toString());
        assertFalse(register.findViewById(R.id.btnNext).isEnabled());

        click(register.findViewById(R.id.addressView));
        // province, city, county: the first row of each tab
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView areas = pickerList(register, tab);
            TestServer.idleUntil(() -> areas.getChildCount() > 0);
            click(areas.getChildAt(0));
        }
        TestServer.idleUntil(() -> register.findViewById(R.id.btnNext).isEnabled());
        assertEquals("广东省深圳市罗湖区", ((TextView) register.findViewById(R.id.tvAddress)).getText().toString());

        click(register.findViewById(R.id.btnNext));
        TestServer.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SpUtils.getBoolean2(RuntimeEnvironment.getApplication(), "user", "isCity007", false));
        assertEquals("李四", SpUtils.getString2(RuntimeEnvironment.getApplication(), "user", "name", ""));
    }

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
