/*
 * Tests the order confirmation screen. checkout fills the server cart with two of item 101 and one
 * of item 107, then opens SubmitOrderActivity with that cart as its "list" extra, as the cart
 * screen does. Each test logs in first; all but the last save an address before calling checkout,
 * so the screen loads it as the default. A successful submit is checked through the started
 * PayActivity intent and by reading the order and the cart back from the server.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.quavavan.client.ui.CartJobsTest.addAddress;
import static com.quavavan.client.ui.WalletScreens.call;
import static com.quavavan.client.ui.WalletScreens.send;
import static com.quavavan.client.ui.CartJobsTest.click;
import static com.quavavan.client.ui.CartJobsTest.serverCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    @Rule public final TestServer server = new TestServer();


    private SubmitOrderActivity checkout() {
        send(ApiClient.getInstance().updateCartCount("101", 2));
        send(ApiClient.getInstance().updateCartCount("107", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class);
        // Copies the server cart into an ArrayList because putParcelableArrayListExtra takes that
        // type.
        intent.putParcelableArrayListExtra("list", new ArrayList<>(serverCart()));
        return Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void submitToTheDefaultAddressCreatesTheOrderAndOpensPay() {
        server.logIn(TestServer.MOBILE);
        addAddress("440300");
        SubmitOrderActivity screen = checkout();
        // Waits for the saved address to load; the name comes from addAddress.
        TestServer.idleUntil(() -> text(screen, R.id.tvName).equals("张三"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addressLayout).getVisibility());
        // The count is 3: two of item 101 plus one of item 107.
        assertEquals("确认(3)", text(screen, R.id.btnNext));

        click(screen.findViewById(R.id.btnNext));
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        SubmitOrderBean order = pay.getParcelableExtra("entity");
        // Reads the created order back from the server by the id the pay intent carries; its
        // status there is 0.
        OrderBean onServer = call(ApiClient.getInstance().getOrderDetail(order.orderid));
        assertEquals(0, onServer.orderstatus);
        assertEquals(109.7f, order.totalprice, 0.001f);
        // Submitting empties the server cart.
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void shenzhenOnlyGoodsNeedAShenzhenAddressAndTheAddressCanBeChanged() {
        server.logIn(TestServer.MOBILE);
        // The default address here is city 440100, so submitting is blocked by a dialog that names
        // the goods delivered only to Shenzhen, and no activity starts.
        addAddress("440100");
        SubmitOrderActivity screen = checkout();
        TestServer.idleUntil(() -> text(screen, R.id.tvName).equals("张三"));

        click(screen.findViewById(R.id.btnNext));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("抱歉，以下商品仅支持深圳配送：\n低脂酸奶\n", message.getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        click(screen.findViewById(R.id.addressLayout));
        // The address picker is started for a result; the getNextStartedActivity call after it
        // consumes the same intent so no later check sees it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDeliveryAddressActivity.class.getName(), pick.getComponent().getClassName());
        DeliveryAddress shenzhen = new DeliveryAddress();
        // The returned address needs a real server id, so a second address is saved. Only id, city
        // and name are set, and the screen shows the returned name.
        shenzhen.id = addAddress("440300");
        shenzhen.city = "440300";
        shenzhen.name = "李四";
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("entity", shenzhen));
        assertEquals("李四", text(screen, R.id.tvName));

        // With a 440300 address the same goods pass, and the pay screen starts.
        click(screen.findViewById(R.id.btnNext));
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAddressNothingIsSubmitted() {
        server.logIn(TestServer.MOBILE);
        SubmitOrderActivity screen = checkout();
        // With no saved address the empty-address layout shows. Submitting is then refused with a
        // toast, and tapping the layout opens the add-address screen.
        TestServer.idleUntil(() -> screen.findViewById(R.id.emptyAddressLayout).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.btnNext));
        assertEquals("请先添加收货地址", AccountScreens.toast());
        click(screen.findViewById(R.id.emptyAddressLayout));
        assertEquals(AddDeliveryAddressActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both cart items are still on the server, so nothing was submitted.
        assertEquals(2, serverCart().size());
    }
}
