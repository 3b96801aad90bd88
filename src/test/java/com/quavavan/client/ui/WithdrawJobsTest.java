/*
 * Robolectric tests of WithdrawCashActivity built on WalletScreens. Each test logs in and adds
 * cards through ApiClient where needed. The tests then check the hand-over to binding a card,
 * choosing a card through SelectBankCardActivity's result, and withdrawing the full balance with
 * the pay password. They also check which amounts and passwords are refused, reading outcomes on
 * screen, in toasts and from the API afterwards.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.android.widgets.BottomPopupLayout;
import com.jungly.gridpasswordview.GridPasswordView;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.MessageBean;
import com.quavavan.client.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavavan.client.ui.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavavan.client.ui.AccountScreens.toast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void withoutCardTheMeTabLeadsToAddingOne() {
        logIn(server, TestServer.MOBILE);
        // With no card bound, the withdraw screen starts the unbind screen and finishes itself.
        WithdrawCashActivity withdraw = open(WithdrawCashActivity.class, fromMeTab(R.id.withdrawCashView));
        UnbindBankCardActivity unbind = open(UnbindBankCardActivity.class, next(withdraw));
        assertTrue(withdraw.isFinishing());
        unbind.findViewById(R.id.tvBindCard).performClick();
        open(ValidateBankCardActivity.class, next(unbind));
    }

    @Test
    public void withdrawAllToTheChosenCard() {
        logIn(server, TestServer.MOBILE);
        addCard(CMB_CARD, "招商银行");
        addCard(ICBC_CARD, "中国工商银行");
        WithdrawCashActivity withdraw = open(WithdrawCashActivity.class, intent(WithdrawCashActivity.class));
        TestServer.idleUntil(() -> text(withdraw, R.id.tvBankCardName).length() > 0);
        assertEquals("提现余额 ￥120.00", text(withdraw, R.id.tvWalletAmount));
        // Of the two cards, the one added last is preselected. The balance of 120 shows with two
        // decimals here, but withdraw all fills it in as "120".
        assertEquals("中国工商银行(6222****7890)", text(withdraw, R.id.tvBankCardName));

        withdraw.findViewById(R.id.tvBankCardName).performClick();
        // The pick intent is kept because receiveResult must be given the intent that the result
        // answers.
        Intent pick = next(withdraw);
        SelectBankCardActivity select = open(SelectBankCardActivity.class, pick);
        // Three rows: row 1 carries the check mark of the current ICBC card, row 0 is the CMB
        // card, and row 2 opens adding a card.
        TestServer.idleUntil(() -> select.getAdapter() != null && select.getAdapter().getItemCount() == 3);
        assertTrue(row(select.getRecyclerView(), 1).findViewById(R.id.ivSelect).isShown());
        row(select.getRecyclerView(), 2).performClick();
        open(ValidateBankCardActivity.class, next(select));
        row(select.getRecyclerView(), 0).performClick();
        TestServer.idleUntil(select::isFinishing);
        // Robolectric does not deliver an activity result by itself, so the select screen's result
        // intent is handed back here.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("招商银行(6225****7890)", text(withdraw, R.id.tvBankCardName));

        withdraw.findViewById(R.id.tvWithdrawAll).performClick();
        TestServer.idleUntil(() -> withdraw.findViewById(R.id.btnNext).isEnabled());
        assertEquals("120", text(withdraw, R.id.etAmount));
        withdraw.findViewById(R.id.btnNext).performClick();
        BottomPopupLayout popup = (BottomPopupLayout) withdraw.findViewById(R.id.passwdPopup);
        TestServer.idleUntil(popup::isShowing);
        // The forgot-password link opens ResetPayPasswdActivity, while the popup stays in use for
        // the password below.
        withdraw.findViewById(R.id.tvForgetPasswd).performClick();
        open(ResetPayPasswdActivity.class, next(withdraw));

        ((GridPasswordView) withdraw.findViewById(R.id.pswView)).setPassword("123456");
        // Six digits complete the password and send the withdrawal; the test waits for the toast
        // that follows.
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提现申请已提交,预计7个工作日内审核完毕", toast());
        assertFalse(popup.isShowing());
        // The whole balance is gone, and the first message from getMessagesByType(1, 6) names the
        // chosen bank.
        assertEquals(0f, call(ApiClient.getInstance().getWallet(null)).userBean.availablecommission, 0.001f);
        MessageBean message = call(ApiClient.getInstance().getMessagesByType(1, 6)).get(0);
        assertTrue(message.description, message.description.contains("招商银行"));
    }

    @Test
    public void amountMustBeWholeAndWithinCommissionAndPasswordRight() {
        logIn(server, TestServer.MOBILE);
        addCard(ICBC_CARD, "中国工商银行");
        WithdrawCashActivity withdraw = open(WithdrawCashActivity.class, intent(WithdrawCashActivity.class));
        TestServer.idleUntil(() -> text(withdraw, R.id.tvBankCardName).length() > 0);
        EditText amount = (EditText) withdraw.findViewById(R.id.etAmount);
        TextView next = (TextView) withdraw.findViewById(R.id.btnNext);
        assertFalse(next.isEnabled());
        amount.setText("20");
        TestServer.idleUntil(next::isEnabled);
        // Each refused amount must disable the button, and 20 must enable it again. The refused
        // amounts are 0, 121 (above the 120 balance), an empty field, and eleven digits (beyond
        // the int maximum 2147483647).
        for (String wrong : new String[]{"0", "121", "", "99999999999"}) {
            amount.setText(wrong);
            TestServer.idleUntil(() -> !next.isEnabled());
            amount.setText("20");
            TestServer.idleUntil(next::isEnabled);
        }

        next.performClick();
        ((GridPasswordView) withdraw.findViewById(R.id.pswView)).setPassword("000000");
        // A wrong password shows the same text as a toast and in the progress hub, and the balance
        // stays at 120.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("支付密码错误", hubText(withdraw));
        assertEquals(120f, call(ApiClient.getInstance().getWallet(null)).userBean.availablecommission, 0.001f);
    }
}
