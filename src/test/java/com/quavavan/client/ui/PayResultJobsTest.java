/*
 * Tests of PayResultActivity, opened directly with result and type_order extras or reached through
 * a WeChat reply. Result 1 is a success and 2 a failure. type_order decides which buttons show,
 * where they lead and which stored flags are set. The WeChat path has no type of its own and takes
 * it from the pay screen opened before it.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.wxapi.WXPayEntryActivity;
import com.dalretec.android.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quavavan.client.ui.CartJobsTest.addAddress;
import static com.quavavan.client.ui.CartJobsTest.click;
import static com.quavavan.client.ui.PayJobsTest.order;
import static com.quavavan.client.ui.PayJobsTest.pay;
import static com.quavavan.client.ui.PayJobsTest.weChatReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayResultJobsTest {

    @Rule public final TestServer server = new TestServer();


    /**
     * Builds and fully starts a result screen for the given result code and order type.
     */
    private static PayResultActivity result(int result, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("result", result).putExtra("type_order", type);
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    private static String nextScreen(BaseActivity screen) {
        // Returns the class of the activity the screen started and consumes that start.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void successShowsWhatFitsTheOrderType() {
        server.logIn(TestServer.MOBILE);
        // The pay screen is opened first so the test can check that leaving the result also
        // finishes it.
        PayActivity pay = pay(order(addAddress("440300"), "101", 1), 0);
        PayResultActivity order = result(1, 0);
        // Type 0 hides sharing; "see" opens the order list and finishes both the result and the
        // pay screen.
        assertEquals(View.GONE, order.findViewById(R.id.btnShare).getVisibility());
        click(order.findViewById(R.id.btnSee));
        assertEquals(OrderActivity.class.getName(), nextScreen(order));
        assertTrue(order.isFinishing());
        assertTrue(pay.isFinishing());

        assertFalse(SpUtils.getBoolean2(RuntimeEnvironment.getApplication(), "user", "is_package_user", false));
        // Opening a type 3 success by itself sets the isVIP and is_package_user flags, with no
        // click needed.
        PayResultActivity plan = result(1, 3);
        assertTrue(SpUtils.getBoolean2(RuntimeEnvironment.getApplication(), "user", "isVIP", false));
        assertTrue(SpUtils.getBoolean2(RuntimeEnvironment.getApplication(), "user", "is_package_user", false));
        click(plan.findViewById(R.id.btnSee));
        assertEquals(PackageOrderListActivity.class.getName(), nextScreen(plan));

        PayResultActivity gift = result(1, 2);
        // Type 2 hides "see" and offers sharing, which opens GiftActivity.
        assertEquals(View.GONE, gift.findViewById(R.id.btnSee).getVisibility());
        click(gift.findViewById(R.id.btnShare));
        assertEquals(GiftActivity.class.getName(), nextScreen(gift));
    }

    @Test
    public void aRecreatedResultScreenShowsOneResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("result", 2);
        // Recreating the screen must not add a second result view to the container.
        PayResultActivity rotated = Robolectric.buildActivity(PayResultActivity.class, intent).setup().recreate().get();
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void failureOffersPayingAgainOrShopping() {
        PayResultActivity again = result(2, 0);
        click(again.findViewById(R.id.btnPayAgain));
        // Paying again only finishes the result screen, returning to the screen below it.
        assertTrue(again.isFinishing());

        PayResultActivity shopping = result(2, 0);
        click(shopping.findViewById(R.id.btnShopping));
        Intent main = shadowOf(shopping).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, checked through a mask because
        // other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void weChatsSuccessReplyShowsTheSuccessForThePayScreensOrderType() {
        server.logIn(TestServer.MOBILE);
        SubmitOrderBean gift = order(addAddress("440300"), "101", 1);
        // The pay screen is opened with type 2, and the WeChat reply carries no type, yet the
        // success fragment shows the share button as type 2 does.
        pay(gift, 2);
        WXPayEntryActivity reply = Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(0)).setup().get();
        assertTrue(reply.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PaySuccessFragment);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.btnShare).getVisibility());
    }
}
