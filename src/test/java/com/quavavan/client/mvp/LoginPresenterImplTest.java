/*
 * Checks that LoginPresenterImpl reports a blank account before a blank password, using a
 * LoginView that collects the messages from both of its error callbacks.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterImplTest {

    private final List<String> errors = new ArrayList<>();

    /**
     * Both error callbacks feed one list, so the test holds whichever one the presenter uses for a
     * blank field.
     */
    private final LoginContract.LoginView view = new LoginContract.LoginView() {
        @Override public void showLoading() { }
        @Override public void showError(Throwable e) { errors.add(e.getMessage()); }
        @Override public void onLoginSuccess() { }
        @Override public void showLoginError(Throwable e) { errors.add(e.getMessage()); }
    };

    @Test
    public void accountIsCheckedBeforePassword() {
        LoginPresenterImpl presenter = new LoginPresenterImpl(RuntimeEnvironment.getApplication(), view);
        // Both fields blank must give only the account error, and a blank password alone gives the
        // password error; a size of 2 shows each call reported exactly one.
        presenter.login("", "");
        presenter.login("13800138000", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_should_not_null), errors.get(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.passwd_should_not_null), errors.get(1));
        assertEquals(2, errors.size());
    }
}
