package com.quavavan.client.mvp;

import com.quavavan.client.TestServer;
import com.quavavan.client.ViewRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawPresenterTest {

    @Rule public final TestServer server = new TestServer();

    private final ViewRecorder view = new ViewRecorder();

    @Test
    public void theAmountMustBeAtLeastOneAndWithinTheCommission() {
        server.logIn(TestServer.MOBILE);
        WithdrawPresenter presenter = new WithdrawPresenter(RuntimeEnvironment.getApplication(), view.of(WithdrawContract.View2.class));
        presenter.onLoad();
        TestServer.idleUntil(() -> view.calls.contains("showWallet"));

        presenter.checkAmount("");
        assertEquals("提现金额必须>=1", ((Throwable) view.last("showParamsError")).getMessage());
        presenter.checkAmount(String.valueOf(presenter.getAvailableCommission() + 1));
        assertEquals("提现金额已超出提现余额", ((Throwable) view.last("showParamsError")).getMessage());
        presenter.checkAmount("1");
        assertEquals("onAmountValid", view.calls.get(view.calls.size() - 1));
    }
}
