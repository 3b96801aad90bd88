/*
 * Robolectric tests of the profile screens against the TestServer rule: changing the bound mobile
 * number, editing the nickname, setting the security code, and the account-management screen. Each
 * test logs a user in on the server, opens a screen and drives it through the AccountScreens
 * helpers. Before asserting, it waits with TestServer.idleUntil for the asynchronous answer, then
 * checks views, the "user" shared preferences or the server's own records. A screen reached by a
 * click is taken, through follow, from the intent the previous activity started, so the steps
 * inside a test must run in the order written.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.network.ApiClient;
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
import static com.quavavan.client.ui.AccountScreens.pickFirstPhoto;
import static com.quavavan.client.ui.AccountScreens.progress;
import static com.quavavan.client.ui.AccountScreens.putPhotoInAlbum;
import static com.quavavan.client.ui.AccountScreens.toast;
import static com.quavavan.client.ui.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The rule gives each test its own server. Its api() exposes the SMS codes it sent and lets a
     * test read back what was stored.
     */
    @Rule
    public final TestServer server = new TestServer();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void changeMobile() {
        server.logIn(TestServer.MOBILE);
        SystemSetActivity settings = open(SystemSetActivity.class);
        click(settings.mobileView);
        ValidateMobileActivity validate = (ValidateMobileActivity) follow(settings);
        // The number is shown masked, so only the masked form is checked.
        assertTrue(validate.tvMobile.getText().toString().contains("138****8000"));
        click(validate.btnGetAuthcode);
        // Sending the SMS is asynchronous. The test waits until the server has recorded a code for
        // the number, then reads that code back to type it in.
        TestServer.idleUntil(() -> server.api().lastSmsCode(TestServer.MOBILE) != null);
        type(validate.etAuthCode, server.api().lastSmsCode(TestServer.MOBILE));
        click(validate.btnNext);
        // A successful validation finishes this screen and starts the rebind screen, which follow
        // picks up next.
        TestServer.idleUntil(validate::isFinishing);

        RebindMobileActivity rebind = (RebindMobileActivity) follow(validate);
        type(rebind.etMobile, "13600136000");
        click(rebind.btnGetAuthcode);
        TestServer.idleUntil(() -> server.api().lastSmsCode("13600136000") != null);
        // "888888" is the security code the server accepts for this user; changeMobileRules shows
        // other codes being refused.
        type(rebind.etAuthCode, server.api().lastSmsCode("13600136000"), rebind.etIdcode, "888888");
        click(rebind.btnSave);
        TestServer.idleUntil(rebind::isFinishing);
        // The new number must be stored locally, and the server must accept the old password for
        // it.
        assertEquals("13600136000", SpUtils.getString2(app, "user", "mobile", ""));
        assertTrue(passwordWorks("13600136000", TestServer.PASSWORD));
    }

    @Test
    public void changeMobileRules() {
        // The stored mobile is cleared both before and after logIn, so it stays empty whatever
        // logIn writes. With no number, the validate screen keeps its code button disabled.
        SpUtils.putString(app, "user", "mobile", "");
        server.logIn(TestServer.MOBILE);
        SpUtils.putString(app, "user", "mobile", "");
        assertFalse(open(ValidateMobileActivity.class).btnGetAuthcode.isEnabled());

        SpUtils.putString(app, "user", "mobile", TestServer.MOBILE);
        ValidateMobileActivity validate = open(ValidateMobileActivity.class);
        assertFalse(validate.btnNext.isEnabled());
        click(validate.btnGetAuthcode);
        // The button text ending in "(S)" marks the start of the countdown. The two idleFor steps
        // after it bracket the end: the button is still disabled at 119 s and enabled again at 120
        // s.
        TestServer.idleUntil(() -> validate.btnGetAuthcode.getText().toString().endsWith("(S)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertFalse(validate.btnGetAuthcode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(validate.btnGetAuthcode.isEnabled());
        type(validate.etAuthCode, "000000");
        click(validate.btnNext);
        // The code "000000" is refused with the hub message meaning the code is wrong or has
        // expired.
        TestServer.idleUntil(() -> "验证码错误或已过期".equals(progress(validate)));

        RebindMobileActivity rebind = open(RebindMobileActivity.class);
        // A five-digit security code fails the local length check and shows a toast before any
        // request is sent.
        type(rebind.etMobile, "13600136000", rebind.etAuthCode, "1", rebind.etIdcode, "88888");
        click(rebind.btnSave);
        assertEquals(app.getString(R.string.idcode_length_error), toast());
        click(rebind.btnGetAuthcode);
        TestServer.idleUntil(() -> server.api().lastSmsCode("13600136000") != null);
        type(rebind.etAuthCode, server.api().lastSmsCode("13600136000"), rebind.etIdcode, "123456");
        click(rebind.btnSave);
        // A six-digit but wrong security code is rejected by the server, and the stored mobile
        // stays the old number.
        TestServer.idleUntil(() -> "安全码错误".equals(progress(rebind)));
        assertEquals(TestServer.MOBILE, SpUtils.getString2(app, "user", "mobile", ""));
    }

    @Test
    public void editNickname() {
        server.logIn(TestServer.MOBILE);
        MainActivity main = open(MainActivity.class);
        // Tab index 4 hosts MyFragment under the tag "myTag". Idling first lets the fragment
        // transaction finish, so the lookup finds the fragment.
        main.setCurrentTab(4);
        AccountScreens.idle();
        MyFragment me = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("myTag");
        click(me.getView().findViewById(R.id.settingView));
        SystemSetActivity settings = (SystemSetActivity) follow(main);
        click(settings.nameView);
        EditNicknameActivity edit = (EditNicknameActivity) follow(settings);
        assertEquals("演示用户", edit.etName.getText().toString());
        click(edit.ivDelete);
        // Clearing the name both disables saving and hides the delete icon.
        TestServer.idleUntil(() -> !edit.btnSave.isEnabled());
        assertEquals(View.GONE, edit.ivDelete.getVisibility());
        type(edit.etName, "新昵称");
        click(edit.btnSave);
        TestServer.idleUntil(edit::isFinishing);
        // After saving, the new nickname must appear in three places: on the Me tab, on the
        // settings screen, and on the server, which is read back with a blocking call.
        assertEquals("新昵称", me.tvName.getText().toString());
        assertEquals("新昵称", settings.tvName.getText().toString());
        assertEquals("新昵称", ApiClient.getInstance().getUserInfo(null).toBlocking().first().data.nickname);
    }

    @Test
    public void setSecurityCode() {
        server.logIn(TestServer.MOBILE);
        SetIdcodeActivity set = open(SetIdcodeActivity.class);
        type(set.etIdcode, "x");
        type(set.etIdcode, "");
        TestServer.idleUntil(() -> !set.btnSave.isEnabled());
        type(set.etIdcode, "123456");
        click(set.btnSave);
        TestServer.idleUntil(() -> "安全码错误".equals(progress(set)));
        type(set.etIdcode, "888888");
        click(set.btnSave);
        TestServer.idleUntil(set::isFinishing);
        assertTrue(SpUtils.getBoolean2(app, "user", "is_set_idcode", false));
    }

    @Test
    public void accountManage() throws Exception {
        server.logIn(TestServer.MOBILE);
        putPhotoInAlbum();
        AccountManageActivity manage = open(AccountManageActivity.class);
        assertEquals("138****8000", manage.tvMobile.getText().toString());
        assertEquals("演示用户", manage.tvName.getText().toString());
        click(manage.nameView);
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by the click just before it.
        assertEquals(EditNicknameActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        click(manage.mobileView);
        assertEquals(ValidateMobileActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        click(manage.changePasswdView);
        assertEquals(AccountSafeActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        click(manage.portraitView);
        pickFirstPhoto(manage);
        TestServer.idleUntil(() -> app.getString(R.string.head_upload_success).equals(progress(manage)));
        // The uploaded avatar URL, stored as "head", must point under the server's upload path.
        assertTrue(SpUtils.getString2(app, "user", "head", "").startsWith(server.api().baseUrl() + "upload/"));

        click(manage.btnExit);
        TestServer.idleUntil(manage::isFinishing);
        // Exiting finishes the screen and empties the in-memory token.
        assertTrue(AppContext.userToken.isEmpty());
    }
}
