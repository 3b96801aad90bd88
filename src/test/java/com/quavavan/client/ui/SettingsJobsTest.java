/*
 * Robolectric tests of the settings screen and the screens it leads to: avatar upload, the update
 * check, logout, row navigation, the about page and feedback. Tests drive the screens through the
 * AccountScreens helpers against the TestServer rule. They assert on the hub message, stored
 * preferences, dialogs, or the next started activity read through the started helper.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.dalretec.android.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import static com.quavavan.client.ui.AccountScreens.click;
import static com.quavavan.client.ui.AccountScreens.open;
import static com.quavavan.client.ui.AccountScreens.pickFirstPhoto;
import static com.quavavan.client.ui.AccountScreens.progress;
import static com.quavavan.client.ui.AccountScreens.putPhotoInAlbum;
import static com.quavavan.client.ui.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public final TestServer server = new TestServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Takes the intent the activity started last and returns its class name; it throws if nothing
     * was started.
     */
    private String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * NATIVE graphics mode makes BitmapFactory decode real pixels, so the downloaded avatar
     * reports its true size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeAvatar() throws Exception {
        server.logIn(TestServer.MOBILE);
        putPhotoInAlbum();
        SystemSetActivity settings = open(SystemSetActivity.class);
        click(settings.portraitView);
        pickFirstPhoto(settings);
        TestServer.idleUntil(() -> app.getString(R.string.head_upload_success).equals(progress(settings)));
        String head = SpUtils.getString2(app, "user", "head", "");
        assertTrue(head.startsWith(server.api().baseUrl() + "upload/"));
        // The avatar is fetched back from the stored server URL, and the uploaded image must be
        // 600 by 600 pixels.
        try (InputStream in = new URL(head).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(600, uploaded.getWidth());
            assertEquals(600, uploaded.getHeight());
        }
    }

    @Test
    public void checkForUpdate() {
        server.logIn(TestServer.MOBILE);
        SystemSetActivity settings = open(SystemSetActivity.class);
        click(settings.updateView);
        TestServer.idleUntil(() -> app.getString(R.string.no_new_version).equals(progress(settings)));

        // Raising the server's version to 9999 makes the same click show an update dialog titled
        // with the version name "9.9.9".
        server.api().setAppVersion(9999, "9.9.9", "新版本说明");
        click(settings.updateView);
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("9.9.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void logOutWhenServerCallFails() {
        server.logIn(TestServer.MOBILE);
        SystemSetActivity settings = open(SystemSetActivity.class);
        // The server rejects this token, so the logout call fails. Logout still empties the token
        // and the stored uid.
        AppContext.userToken = "expired";
        click(settings.btnExit);
        TestServer.idleUntil(settings::isFinishing);
        assertTrue(AppContext.userToken.isEmpty());
        assertEquals("", SpUtils.getString2(app, "user", "uid", ""));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Without a login, the screen starts login and finishes at once.
        SystemSetActivity loggedOut = open(SystemSetActivity.class);
        assertEquals(LoginActivity.class.getName(), started(loggedOut));
        assertTrue(loggedOut.isFinishing());

        server.logIn(TestServer.MOBILE);
        SystemSetActivity settings = open(SystemSetActivity.class);
        assertEquals("演示用户", settings.tvName.getText().toString());
        click(settings.addressView);
        assertEquals(DeliveryAddressManageActivity.class.getName(), started(settings));
        click(settings.changePasswdView);
        assertEquals(AccountSafeActivity.class.getName(), started(settings));
        click(settings.aboutView);
        assertEquals(AboutActivity.class.getName(), started(settings));
        click(settings.feedbackView);
        assertEquals(FeedbackActivity.class.getName(), started(settings));
        click(settings.nameView);
        assertEquals(EditNicknameActivity.class.getName(), started(settings));
        click(settings.mobileView);
        assertEquals(ValidateMobileActivity.class.getName(), started(settings));

        // With is_set_passwd false, the mobile row shows a dialog and starts no screen.
        SpUtils.putBoolean(app, "user", "is_set_passwd", false);
        click(settings.mobileView);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void about() throws PackageManager.NameNotFoundException {
        AboutActivity about = open(AboutActivity.class);
        // The screen shows the package's version name. Checking that the name is not empty keeps
        // the comparison from passing on two blanks.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        assertEquals(version, about.tvName.getText().toString());
    }

    @Test
    public void feedback() {
        server.logIn(TestServer.MOBILE);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // Posting stays disabled until text is entered.
        assertFalse(feedback.btnPost.isEnabled());
        type(feedback.etContent, "配送很快");
        TestServer.idleUntil(feedback.btnPost::isEnabled);
        click(feedback.btnPost);
        TestServer.idleUntil(() -> app.getString(R.string.feedback_success).equals(progress(feedback)));
        // A successful post clears the field, which disables the button again.
        assertEquals("", feedback.etContent.getText().toString());
        TestServer.idleUntil(() -> !feedback.btnPost.isEnabled());
    }
}
