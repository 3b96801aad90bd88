package com.quavavan.client.network;

import com.quavavan.client.TestServer;
import com.quavavan.client.bean.LoginInfo;
import com.quavavan.client.bean.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule public final TestServer server = new TestServer();

    @Test
    public void successHandsOnTheDataAndFailureRaisesTheServersMessage() {
        AtomicReference<Response<LoginInfo>> ok = new AtomicReference<>();
        AtomicReference<Throwable> refused = new AtomicReference<>();
        ApiClient.getInstance().login(TestServer.MOBILE, TestServer.PASSWORD, "android", 1).subscribe(ok::set, refused::set);
        TestServer.idleUntil(() -> ok.get() != null || refused.get() != null);
        assertNull(refused.get());
        assertEquals(TestServer.MOBILE, ok.get().data.user.mobile);
        assertNotNull(ok.get().data.user.token);

        ApiClient.getInstance().login(TestServer.MOBILE, "wrong-password", "android", 1).subscribe(ok::set, refused::set);
        TestServer.idleUntil(() -> refused.get() != null);
        assertEquals("账号或密码错误", refused.get().getMessage());
        assertEquals(RuntimeException.class, refused.get().getClass());
    }
}
