/*
 * Robolectric tests that drive the login-password and pay-password screens through their real
 * activities against the TestServer rule, then confirm each change by asking the server whether
 * the new password works. A test opens a screen with open, moves to the activity it started with
 * follow, fills fields with type, and reads feedback from the last toast or from the progress hub
 * text. Local checks are made on the click itself, so their toasts are asserted at once. Server
 * replies arrive later, so those steps wait with TestServer.idleUntil before asserting.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.os.Looper;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.dalretec.android.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.quavavan.client.ui.AccountScreens.click;
import static com.quavavan.client.ui.AccountScreens.follow;
import static com.quavavan.client.ui.AccountScreens.open;
import static com.quavavan.client.ui.AccountScreens.passwordWorks;
import static com.quavavan.client.ui.AccountScreens.payPasswordWorks;
import static com.quavavan.client.ui.AccountScreens.progress;
import static com.quavavan.client.ui.AccountScreens.toast;
import static com.quavavan.client.ui.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * Each test gets a fresh server; server.api() reports the SMS codes it issued, and logIn signs
     * a user in before account screens are opened.
     */
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Expected messages come from the app's own string resources, so the assertions follow
     * whatever text those resources hold.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void forgottenLoginPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login.tvForgetPasswd);
        ForgetLoginPasswdActivity forget = (ForgetLoginPasswdActivity) follow(login);
        type(forget.etMobile, TestServer.MOBILE);
        // The authcode button is not clicked straight away because it becomes enabled only after
        // the mobile field is filled.
        TestServer.idleUntil(forget.btnGetAuthcode::isEnabled);
        click(forget.btnGetAuthcode);
        TestServer.idleUntil(() -> server.api().lastSmsCode(TestServer.MOBILE) != null);
        // Next stays disabled because no auth code has been typed yet, even though a code now
        // exists on the server.
        assertFalse(forget.btnNext.isEnabled());
        // Once the label shows the "(S)" countdown, typing the mobile again must not re-enable the
        // button, so the countdown alone holds it disabled.
        TestServer.idleUntil(() -> forget.btnGetAuthcode.getText().toString().endsWith("(S)"));
        type(forget.etMobile, TestServer.MOBILE);
        assertFalse(forget.btnGetAuthcode.isEnabled());
        type(forget.etAuthCode, server.api().lastSmsCode(TestServer.MOBILE));
        click(forget.btnNext);
        // Next checks the code with the server, so the reset screen is only followed once the
        // forget screen has actually started it.
        TestServer.idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);

        ResetLoginPasswdActivity reset = (ResetLoginPasswdActivity) follow(forget);
        // Five matching characters are refused for length, while "abcdef" is accepted below, so
        // six characters pass the length check.
        type(reset.etPasswd, "abcde", reset.etPasswdAgain, "abcde");
        click(reset.btnSave);
        assertEquals(app.getString(R.string.passwd_length_error), toast());
        // The lengths now pass, so the mismatch is the only error left and gives passwd_unequal.
        type(reset.etPasswd, "abcdef", reset.etPasswdAgain, "abcdeg");
        click(reset.btnSave);
        assertEquals(app.getString(R.string.passwd_unequal), toast());
        type(reset.etPasswdAgain, "abcdef");
        click(reset.btnSave);
        TestServer.idleUntil(reset::isFinishing);
        // A successful save finishes the reset screen and also the forget screen that led to it.
        assertTrue(forget.isFinishing());
        assertTrue(passwordWorks(TestServer.MOBILE, "abcdef"));
    }

    @Test
    public void changeLoginPassword() {
        server.logIn(TestServer.MOBILE);
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe.changePasswdView);
        ChangeLoginPasswdActivity change = (ChangeLoginPasswdActivity) follow(safe);
        // The change screen reports a mismatch with passwd_not_equal, a different resource from
        // the reset screen's passwd_unequal.
        type(change.etPasswd, TestServer.PASSWORD, change.etNewPasswd, "abcdef", change.etNewPasswdAgain, "abcdeg");
        click(change.btnSave);
        assertEquals(app.getString(R.string.passwd_not_equal), toast());
        type(change.etNewPasswdAgain, "abcdef");
        click(change.btnSave);
        // A successful change clears AppContext.userToken and starts LoginActivity, so the user
        // must sign in again with the new password.
        TestServer.idleUntil(() -> AppContext.userToken.isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
        // The mobile stays stored under "user"/"mobile" after the logout.
        assertEquals(TestServer.MOBILE, SpUtils.getString2(app, "user", "mobile", null));
        assertTrue(passwordWorks(TestServer.MOBILE, "abcdef"));
    }

    @Test
    public void wrongOldLoginPasswordShowsServerMessage() {
        server.logIn(TestServer.MOBILE);
        ChangeLoginPasswdActivity change = open(ChangeLoginPasswdActivity.class);
        type(change.etPasswd, "000000", change.etNewPasswd, "abcdef", change.etNewPasswdAgain, "abcdef");
        click(change.btnSave);
        // A wrong old password ("000000") is rejected by the server, whose message is shown in the
        // progress hub; the token stays, so only a successful change logs the user out.
        TestServer.idleUntil(() -> "原密码错误".equals(progress(change)));
        assertFalse(AppContext.userToken.isEmpty());
    }

    @Test
    public void setPayPassword() {
        server.logIn(TestServer.MOBILE);
        // The stored flag is forced to false so the set-password path is taken; a successful set
        // turns it back to true below.
        SpUtils.putBoolean(app, "user", "is_set_passwd", false);
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe.setPayPasswdView);
        SetPayPasswdActivity set = (SetPayPasswdActivity) follow(safe);
        // The screen shows the signed-in mobile masked, keeping three leading and four trailing
        // digits.
        assertEquals("138****8000", set.tvMobile.getText().toString());
        click(set.btnGetAuthcode);
        TestServer.idleUntil(() -> set.btnGetAuthcode.getText().toString().endsWith("(S)"));
        assertFalse(set.btnGetAuthcode.isEnabled());
        // The auth code is read from the server after the countdown starts, so it is the code that
        // request produced.
        type(set.etIdcode, "888888", set.etAuthCode, server.api().lastSmsCode(TestServer.MOBILE),
                set.etPasswd, "778899", set.etPasswdAgain, "778899");
        click(set.btnNext);
        TestServer.idleUntil(set::isFinishing);
        assertTrue(SpUtils.getBoolean2(app, "user", "is_set_passwd", false));
        assertTrue(payPasswordWorks("778899"));
    }

    @Test
    public void changePayPassword() {
        server.logIn(TestServer.MOBILE);
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe.changePayPasswdView);
        ChangePayPasswdActivity change = (ChangePayPasswdActivity) follow(safe);
        type(change.etPasswd, "123456", change.etNewPasswd, "112233", change.etNewPasswdAgain, "112233");
        click(change.btnSave);
        TestServer.idleUntil(() -> app.getString(R.string.payment_passwd_change_success).equals(progress(change)));
        // The success text appears before the screen finishes; idling the main looper for 500 ms
        // lets the pending finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(change.isFinishing());
        assertTrue(payPasswordWorks("112233"));
    }

    @Test
    public void resetPayPassword() {
        server.logIn(TestServer.MOBILE);
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe.forgetPayPasswdView);
        ResetPayPasswdActivity reset = (ResetPayPasswdActivity) follow(safe);
        click(reset.btnGetAuthcode);
        TestServer.idleUntil(() -> reset.btnGetAuthcode.getText().toString().endsWith("(S)"));
        // Requesting a code leaves the screen open; only a successful save finishes it.
        assertFalse(reset.isFinishing());
        assertFalse(reset.btnGetAuthcode.isEnabled());
        type(reset.etAuthCode, server.api().lastSmsCode(TestServer.MOBILE), reset.etPasswd, "445566",
                reset.etPasswdAgain, "445566", reset.etIdcode, "888888");
        click(reset.btnSave);
        TestServer.idleUntil(reset::isFinishing);
        assertTrue(payPasswordWorks("445566"));
    }

    @Test
    public void payPasswordRules() {
        server.logIn(TestServer.MOBILE);
        SetPayPasswdActivity set = open(SetPayPasswdActivity.class);
        // Checks run in a fixed order: ID-code length, then pay-password length, then equality, so
        // each case below fixes the earlier field to reach the next error.
        type(set.etIdcode, "88888", set.etAuthCode, "1", set.etPasswd, "112233", set.etPasswdAgain, "112233");
        click(set.btnNext);
        assertEquals(app.getString(R.string.idcode_length_error), toast());
        type(set.etIdcode, "888888", set.etPasswd, "11223");
        click(set.btnNext);
        assertEquals(app.getString(R.string.payment_passwd_length_error), toast());
        type(set.etPasswd, "112234");
        click(set.btnNext);
        assertEquals(app.getString(R.string.passwd_not_equal), toast());

        ChangePayPasswdActivity change = open(ChangePayPasswdActivity.class);
        // The change screen checks the old password length first, then the new length, then
        // whether the two new entries match.
        type(change.etPasswd, "12345", change.etNewPasswd, "112233", change.etNewPasswdAgain, "112233");
        click(change.btnSave);
        assertEquals(app.getString(R.string.old_payment_passwd_length_error), toast());
        type(change.etPasswd, "123456", change.etNewPasswd, "11223");
        click(change.btnSave);
        assertEquals(app.getString(R.string.new_payment_passwd_length_error), toast());
        type(change.etNewPasswd, "112234");
        click(change.btnSave);
        assertEquals(app.getString(R.string.new_payment_passwd_unequal), toast());
        // With every local check passing, the wrong old password "000000" reaches the server and
        // gives payment_pass_change_fail.
        type(change.etPasswd, "000000", change.etNewPasswd, "112233");
        click(change.btnSave);
        TestServer.idleUntil(() -> app.getString(R.string.payment_pass_change_fail).equals(progress(change)));

        ResetPayPasswdActivity reset = open(ResetPayPasswdActivity.class);
        // An auth code of "1" passes the local checks and is refused by the server, whose message
        // appears in the progress hub.
        type(reset.etAuthCode, "1", reset.etPasswd, "445566", reset.etPasswdAgain, "445566", reset.etIdcode, "111111");
        click(reset.btnSave);
        TestServer.idleUntil(() -> "验证码错误或已过期".equals(progress(reset)));
        // With the stored mobile blanked, a newly opened reset screen refuses to request a code
        // and shows mobile_should_not_null.
        SpUtils.putString(app, "user", "mobile", "");
        ResetPayPasswdActivity noMobile = open(ResetPayPasswdActivity.class);
        click(noMobile.btnGetAuthcode);
        assertEquals(app.getString(R.string.mobile_should_not_null), toast());
    }
}
