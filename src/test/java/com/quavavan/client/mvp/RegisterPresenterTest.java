package com.quavavan.client.mvp;

import com.quavavan.client.TestServer;
import com.quavavan.client.ViewRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    @Rule public final TestServer server = new TestServer();

    private final ViewRecorder view = new ViewRecorder();
    private final RegisterPresenter presenter = new RegisterPresenter(RuntimeEnvironment.getApplication(), view.of(RegisterContract.View2.class));

    private String lastValidationMessage() {
        return ((Throwable) view.last("showValidationError")).getMessage();
    }

    @Test
    public void inputIsCheckedPhoneThenCodeThenPassword() {
        presenter.submitRegister("1380013800", "123456", "1234");
        assertEquals("手机号码长度不正确", lastValidationMessage());
        presenter.submitRegister("13700137000", "123456", "");
        assertEquals("请输入短信验证码", lastValidationMessage());
        presenter.submitRegister("13700137000", "123", "1234");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.quavavan.client.R.string.passwd_length_error), lastValidationMessage());
        assertFalse(view.calls.contains("showRegisterLoading"));
    }

    @Test
    public void theServersCodeRegistersAndAWrongCodeIsRefused() {
        presenter.sendCode("13700137000");
        TestServer.idleUntil(() -> view.calls.contains("onCodeSent"));
        presenter.submitRegister("13700137000", TestServer.PASSWORD, "0");
        TestServer.idleUntil(() -> view.calls.contains("showRegisterError"));
        presenter.submitRegister("13700137000", TestServer.PASSWORD, server.api().lastSmsCode("13700137000"));
        TestServer.idleUntil(() -> view.calls.contains("onRegisterSuccess"));
        server.logIn("13700137000");
    }
}
