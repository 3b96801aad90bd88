/*
 * Runs the login, register and account-security screens end to end against the stub server, using
 * AccountScreens to open, type, click and read them. The login tests check when the login button
 * is enabled and that the password can be shown. They also check the single UserEvent posted on
 * login and the token and flags saved under "user", and that a rejection is shown in the progress
 * hub. The register tests follow the SMS code and its countdown, the order of the field checks and
 * the protocol link. The last test checks which pay-password rows show depending on is_set_passwd.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.text.method.HideReturnsTransformationMethod;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.UserEvent;
import com.dalretec.android.utils.SpUtils;
import com.squareup.otto.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.quavavan.client.ui.AccountScreens.click;
import static com.quavavan.client.ui.AccountScreens.follow;
import static com.quavavan.client.ui.AccountScreens.toast;
import static com.quavavan.client.ui.AccountScreens.open;
import static com.quavavan.client.ui.AccountScreens.progress;
import static com.quavavan.client.ui.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onUser only while this test object is registered on the bus.
     */
    private final List<UserEvent> users = new ArrayList<>();

    @Subscribe
    public void onUser(UserEvent event) {
        users.add(event);
    }

    @Test
    public void logIn() {
        // A saved mobile must be put in the account field when the login screen opens.
        SpUtils.putString(app, "user", "mobile", TestServer.MOBILE);
        LoginActivity login = open(LoginActivity.class);
        assertEquals(TestServer.MOBILE, login.etAccount.getText().toString());
        // With only the account filled the button is off; typing the password enables it after the
        // debounce, so the test waits for it.
        assertFalse(login.btnLogin.isEnabled());
        type(login.etPasswd, TestServer.PASSWORD);
        TestServer.idleUntil(login.btnLogin::isEnabled);
        click(login.ivShowPasswd);
        assertTrue(login.etPasswd.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        // The test subscribes only around the login click and unsubscribes in finally, so exactly
        // one UserEvent from this login is expected.
        EventBusHolder.getBus().register(this);
        try {
            click(login.btnLogin);
            TestServer.idleUntil(login::isFinishing);
        } finally {
            EventBusHolder.getBus().unregister(this);
        }
        assertEquals(1, users.size());
        // The token kept in preferences must match the one in AppContext, and the user must be
        // marked as having a password.
        assertEquals(AppContext.userToken, SpUtils.getString2(app, "user", "token", null));
        assertTrue(SpUtils.getBoolean2(app, "user", "is_set_passwd", false));
    }

    @Test
    public void logInRules() {
        LoginActivity login = open(LoginActivity.class);
        // A mobile alone must not enable login.
        type(login.etAccount, TestServer.MOBILE);
        assertFalse(login.btnLogin.isEnabled());
        type(login.etPasswd, "wrong-one");
        click(login.btnLogin);
        // A wrong password keeps the screen open with no token, and the server's message shows in
        // the progress hub.
        TestServer.idleUntil(() -> "账号或密码错误".equals(progress(login)));
        assertFalse(login.isFinishing());
        assertTrue(AppContext.userToken.isEmpty());
    }

    @Test
    public void register() {
        LoginActivity login = open(LoginActivity.class);
        click(login.tvRegister);
        RegisterActivity register = (RegisterActivity) follow(login);
        // A 10-digit number keeps the code button off; the 11-digit one enables it.
        type(register.etMobile, "1370013700");
        assertFalse(register.btnGetAuthcode.isEnabled());
        type(register.etMobile, "13700137000");
        click(register.btnGetAuthcode);
        // Once the code is sent, the button shows a countdown ending in "(S)" and stays disabled.
        TestServer.idleUntil(() -> register.btnGetAuthcode.getText().toString().endsWith("(S)"));
        assertFalse(register.btnGetAuthcode.isEnabled());
        // The real code is the last one the stub server sent to this number.
        type(register.etAuthCode, server.api().lastSmsCode("13700137000"), register.etPasswd, "abcdef");
        click(register.btnSignup);
        // Without the protocol ticked, sign-up only shows a toast and sends nothing.
        assertEquals(app.getString(R.string.need_checked_protocol), toast());
        register.checkBox.setChecked(true);
        click(register.btnSignup);
        // A successful sign-up finishes both the register screen and the login screen that opened
        // it.
        TestServer.idleUntil(() -> register.isFinishing() && login.isFinishing());
        assertEquals("13700137000", SpUtils.getString2(app, "user", "mobile", null));
        assertFalse(AppContext.userToken.isEmpty());
    }

    @Test
    public void registerRules() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register.etMobile, "13700137000");
        click(register.btnGetAuthcode);
        TestServer.idleUntil(() -> register.btnGetAuthcode.getText().toString().endsWith("(S)"));
        // After 59 s of looper time both buttons are still off; one more second brings the code
        // button back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(register.btnGetAuthcode.isEnabled());
        assertFalse(register.btnSignup.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.idleUntil(register.btnGetAuthcode::isEnabled);

        register.checkBox.setChecked(true);
        // Trace of the checks: with an 11-digit mobile and "abcde" the password length fails
        // first; with a 10-digit mobile the mobile length fails. A six-letter password then
        // reaches the server, which rejects the code "1".
        type(register.etAuthCode, "1", register.etPasswd, "abcde");
        click(register.btnSignup);
        assertEquals(app.getString(R.string.passwd_length_error), toast());
        type(register.etMobile, "1370013700");
        click(register.btnSignup);
        assertEquals("手机号码长度不正确", toast());
        type(register.etMobile, TestServer.MOBILE, register.etPasswd, "abcdef");
        click(register.btnSignup);
        TestServer.idleUntil(() -> "验证码错误或已过期".equals(progress(register)));

        // The protocol link opens the browser screen with a LinkBean titled protocol_register.
        click(register.tvProtocol);
        Intent protocol = shadowOf(register).getNextStartedActivity();
        assertEquals(BrowerActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(app.getString(R.string.protocol_register), ((LinkBean) protocol.getParcelableExtra("entity")).title);
    }

    @Test
    public void accountSecurityRows() {
        // A logged-in user who has a password gets the change and forget rows, and the set row is
        // hidden.
        server.logIn(TestServer.MOBILE);
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        assertEquals(View.VISIBLE, safe.changePayPasswdView.getVisibility());
        assertEquals(View.VISIBLE, safe.forgetPayPasswdView.getVisibility());
        assertEquals(View.GONE, safe.setPayPasswdView.getVisibility());
        click(safe.changePasswdView);
        assertEquals(ChangeLoginPasswdActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());

        // With the flag cleared, a newly opened screen shows only the set row, because the rows
        // follow the flag each time the screen is created.
        SpUtils.putBoolean(app, "user", "is_set_passwd", false);
        AccountSafeActivity unset = open(AccountSafeActivity.class);
        assertEquals(View.VISIBLE, unset.setPayPasswdView.getVisibility());
        assertEquals(View.GONE, unset.changePayPasswdView.getVisibility());
        assertEquals(View.GONE, unset.forgetPayPasswdView.getVisibility());
    }
}
