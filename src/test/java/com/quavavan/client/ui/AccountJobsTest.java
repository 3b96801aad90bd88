package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;

import com.quavavan.client.AppContext;
import com.quavavan.client.TestServer;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.UserEvent;
import com.dalretec.android.utils.SpUtils;
import com.squareup.otto.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.quavavan.client.ui.AccountScreens.click;
import static com.quavavan.client.ui.AccountScreens.open;
import static com.quavavan.client.ui.AccountScreens.progress;
import static com.quavavan.client.ui.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<UserEvent> users = new ArrayList<>();

    @Subscribe
    public void onUser(UserEvent event) {
        users.add(event);
    }

    @Test
    public void logIn() {
        SpUtils.putString(app, "user", "mobile", TestServer.MOBILE);
        LoginActivity login = open(LoginActivity.class);
        assertEquals(TestServer.MOBILE, login.etAccount.getText().toString());
        assertFalse(login.btnLogin.isEnabled());
        type(login.etPasswd, TestServer.PASSWORD);
        assertTrue(login.btnLogin.isEnabled());
        click(login.ivShowPasswd);
        assertTrue(login.etPasswd.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        EventBusHolder.getBus().register(this);
        try {
            click(login.btnLogin);
            TestServer.idleUntil(login::isFinishing);
        } finally {
            EventBusHolder.getBus().unregister(this);
        }
        assertEquals(1, users.size());
        assertEquals(AppContext.sessionId, SpUtils.getString2(app, "user", "token", null));
        assertTrue(SpUtils.getBoolean2(app, "user", "is_set_passwd", false));
    }

    @Test
    public void logInRules() {
        LoginActivity login = open(LoginActivity.class);
        type(login.etAccount, TestServer.MOBILE);
        assertFalse(login.btnLogin.isEnabled());
        type(login.etPasswd, "wrong-one");
        click(login.btnLogin);
        TestServer.idleUntil(() -> "账号或密码错误".equals(progress(login)));
        assertFalse(login.isFinishing());
        assertTrue(AppContext.sessionId.isEmpty());
    }
}
