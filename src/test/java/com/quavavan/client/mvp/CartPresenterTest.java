/*
 * Exercises CartPresenter against a ViewRecorder proxy standing in for CartView, reading back the
 * view calls by method name. The tests cover duplicate adds, count bounds, ticking and totals, and
 * the guards that stop a submit. A last test logs in and places a real order on the stub server,
 * then waits with idleUntil for the view's answer.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.TestServer;
import com.quavavan.client.ViewRecorder;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.SubmitOrderBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CartPresenterTest {

    @Rule public final TestServer server = new TestServer();

    private final ViewRecorder view = new ViewRecorder();
    private final CartPresenter presenter = new CartPresenter(RuntimeEnvironment.getApplication(), view.of(CartContracts.CartView.class));

    /**
     * The stock goes into count, and elsewhere is false for the goods that the second test expects
     * the presenter to refuse when the second submit argument is 2.
     */
    private static GoodsBean goods(String id, float price, int stock, boolean elsewhere) {
        GoodsBean bean = new GoodsBean();
        bean.commodityid = id;
        bean.price = price;
        bean.count = stock;
        bean.iselsewhere = elsewhere;
        return bean;
    }

    @Test
    public void countsStayWithinOneAndTheStockAndOnlyTickedGoodsAreTotalled() {
        GoodsBean apples = goods("101", 39.9f, 2, true);
        GoodsBean milk = goods("106", 59f, 60, true);
        presenter.addGoods(apples);
        presenter.addGoods(milk);
        // Adding the same apples again must not add a row: two distinct goods, two entries.
        presenter.addGoods(apples);
        assertEquals(2, presenter.getGoods().size());

        // With a stock of 2, a decrease then two increases must end at 2 whether the count began
        // at 1 or 2: it can't drop below one, and increase stops at the stock.
        presenter.decreaseCount(apples);
        presenter.increaseCount(apples);
        presenter.increaseCount(apples);
        assertEquals(2, apples.buy_count);

        // With milk unticked only the apples count: 2 × 39.9 = 79.8.
        presenter.selectGoods(milk, false);
        assertFalse(presenter.isAllChecked());
        assertEquals(79.8f, presenter.getTotalPrice(), 0.001f);
    }

    @Test
    public void nothingTickedOrShenzhenOnlyGoodsSentNationwideStopTheSubmit() {
        GoodsBean yoghurt = goods("107", 29.9f, 40, false);
        presenter.addGoods(yoghurt);
        presenter.selectAll(false);
        // With nothing ticked, the submit must end on showNoSelection.
        presenter.submitOrder("", 1);
        assertEquals("showNoSelection", view.calls.get(view.calls.size() - 1));

        presenter.selectAll(true);
        // Ticked goods marked not elsewhere make a submit with 2 report those goods through
        // showElsewhereGoods, and showLoading is never called.
        presenter.submitOrder("", 2);
        assertSame(yoghurt, view.last("showElsewhereGoods"));
        assertFalse(view.calls.contains("showLoading"));
    }

    @Test
    public void aGiftOrderIsCreatedOnTheServerWithTheTickedGoodsOnly() {
        // A logged-in user is needed for the server to take the order.
        server.logIn(TestServer.MOBILE);
        presenter.addGoods(goods("101", 39.9f, 50, true));
        GoodsBean milk = goods("106", 59f, 60, true);
        presenter.addGoods(milk);
        presenter.selectGoods(milk, false);
        presenter.submitOrder("给妈妈的礼物", 2);
        // The wait also stops on showError, so a rejected order ends the wait early instead of
        // running to the 10 s limit.
        TestServer.idleUntil(() -> view.calls.contains("showOrderSubmitted") || view.calls.contains("showError"));
        SubmitOrderBean order = (SubmitOrderBean) view.last("showOrderSubmitted");
        assertNotNull(order.orderid);
        // Milk is unticked, so the server's total must be the apples alone at 39.9.
        assertEquals(39.9f, order.totalprice, 0.001f);
    }
}
