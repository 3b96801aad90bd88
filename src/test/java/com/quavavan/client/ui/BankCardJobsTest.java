/*
 * Robolectric tests for adding, validating and deleting bank cards, built on the static helpers
 * from WalletScreens. Adding a card runs from the list through number validation, the add form and
 * the bank picker, and the bank's result is handed back to the form by hand. Each step idles with
 * TestServer.idleUntil until buttons, lists or hub messages reach their expected state. Results
 * are checked both on screen and through blocking ApiClient calls.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.android.widgets.BankCardEditText;
import com.dalretec.android.widgets.sidebar.SideBar;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.quavavan.client.ui.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void addCardFromTheListChoosingTheBank() {
        logIn(server, TestServer.MOBILE);
        BankCardListActivity list = open(BankCardListActivity.class, fromMeTab(R.id.bankCardView));
        TestServer.idleUntil(() -> list.getAdapter() != null);
        // Before any card is added the list holds one row, and that row carries the add view.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list.getRecyclerView(), 0).findViewById(R.id.addView).performClick();

        ValidateBankCardActivity validate = open(ValidateBankCardActivity.class, next(list));
        // The validation screen shows the logged-in account holder's name.
        assertEquals("张三", text(validate, R.id.tvName));
        BankCardEditText number = (BankCardEditText) validate.findViewById(R.id.etBankCardNum);
        View nextButton = validate.findViewById(R.id.btnNext);
        // Twelve digits enable Next and eleven disable it again, so in these cases Next follows
        // the entered length.
        number.setText("622202123456");
        TestServer.idleUntil(nextButton::isEnabled);
        number.setText("62220212345");
        TestServer.idleUntil(() -> !nextButton.isEnabled());
        number.setText(ICBC_CARD);
        TestServer.idleUntil(nextButton::isEnabled);
        nextButton.performClick();

        AddBankCardActivity add = open(AddBankCardActivity.class, next(validate));
        // The add form starts with the bank and card type found from the validated number.
        assertEquals("中国工商银行储蓄卡", text(add, R.id.tvBankType));
        add.findViewById(R.id.tvBankType).performClick();
        // The intent is kept so that the picker's result can later be delivered back against it.
        Intent pick = next(add);
        SelectBankActivity banks = open(SelectBankActivity.class, pick);
        TestServer.idleUntil(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < banks.getAdapter().getItemCount(); i++) {
            names.add(text(row(banks.getRecyclerView(), i), R.id.tvName));
        }
        // The bank picker lists exactly these nine banks, in this order.
        assertEquals("[中国工商银行, 中国建设银行, 中国农业银行, 中国银行, 交通银行, 平安银行, 浦发银行, 招商银行, 中信银行]", names.toString());
        assertEquals("热门", text(row(banks.getRecyclerView(), 0), R.id.tvCatalog));
        assertEquals("P", text(row(banks.getRecyclerView(), 5), R.id.tvCatalog));
        // Row 6 belongs to the same section as row 5, so its catalog header is hidden.
        assertFalse(row(banks.getRecyclerView(), 6).findViewById(R.id.catalogView).isShown());
        SideBar sideBar = (SideBar) banks.findViewById(R.id.sidebar);
        // The touch lands in the middle of slot 16 of 28, counting from 0. With a 560-pixel bar,
        // for example, y = 16.5 × 560 / 28 = 330, and the overlay shows P.
        float y = sideBar.getHeight() * 16.5f / 28;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        assertEquals("P", text(banks, R.id.tvDialog));
        row(banks.getRecyclerView(), 7).findViewById(R.id.tvName).performClick();
        assertTrue(banks.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is handed to the form here.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(add, R.id.tvBankType));

        add.findViewById(R.id.btnNext).performClick();
        TestServer.idleUntil(add::isFinishing);
        // Saving finishes the add form and also the validation screen beneath it.
        assertTrue(validate.isFinishing());
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View card = row(list.getRecyclerView(), 0);
        assertEquals("招商银行", text(card, R.id.tvBankCardName));
        // The list shows only the last four digits, with the rest masked as spaced asterisks.
        assertEquals("* * * *   * * * *   * * * *   7890", text(card, R.id.tvBankCardNumber));
        BankCardBean saved = call(ApiClient.getInstance().getBankCards(null)).get(0);
        // The server keeps the full card number.
        assertEquals(ICBC_CARD, saved.cardno);
    }

    @Test
    public void onlyDebitCardsAndUnknownNumbersGoOnWithoutBank() throws InterruptedException {
        logIn(server, TestServer.MOBILE);
        ValidateBankCardActivity validate = open(ValidateBankCardActivity.class, intent(ValidateBankCardActivity.class));
        BankCardEditText number = (BankCardEditText) validate.findViewById(R.id.etBankCardNum);
        // This number enables Next, but pressing it is refused with the debit-only message and
        // starts no screen.
        number.setText("6225751234567890");
        TestServer.idleUntil(validate.findViewById(R.id.btnNext)::isEnabled);
        validate.findViewById(R.id.btnNext).performClick();
        TestServer.idleUntil(() -> "只支持储蓄卡".equals(hubText(validate)));
        assertNull(shadowOf(validate).getNextStartedActivity());

        // A number the lookup does not recognize still goes on to the add form, with no bank
        // filled in and Next disabled until one is chosen.
        number.setText("9999991234567890");
        TestServer.idleUntil(validate.findViewById(R.id.btnNext)::isEnabled);
        Thread.sleep(310); // past the 300 ms click throttle, which runs on real time
        validate.findViewById(R.id.btnNext).performClick();
        AddBankCardActivity add = open(AddBankCardActivity.class, next(validate));
        assertEquals("", text(add, R.id.tvBankType));
        assertFalse(add.findViewById(R.id.btnNext).isEnabled());
    }

    @Test
    public void longPressAsksThenDeletesTheCard() {
        logIn(server, TestServer.MOBILE);
        addCard(ICBC_CARD, "中国工商银行");
        BankCardListActivity list = open(BankCardListActivity.class, intent(BankCardListActivity.class));
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        RecyclerView cards = list.getRecyclerView();
        // A plain tap on a card row opens no dialog, which sets it apart from the long press
        // below.
        row(cards, 0).performClick();
        TestServer.idleUntil(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        row(cards, 0).performLongClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's first content child is the delete action.
        TextView delete = (TextView) ((ViewGroup) ask.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ask.isShowing());
        assertEquals("删除银行卡", delete.getText().toString());
        delete.performClick();
        // Deleting shows the success message, and afterwards the server holds no cards.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", hubText(list));
        assertTrue(call(ApiClient.getInstance().getBankCards(null)).isEmpty());
    }
}
