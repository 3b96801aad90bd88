/*
 * Checks the share result listener that ShareActivity holds, read by reflection from an
 * AgentsQRcodeActivity screen opened after logging in. A status of 40000 must show no ProgressHub.
 * A status of 200 must show one whose message is share_success, and hub() finds it among the
 * support fragments.
 */
package com.quavavan.client.share;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.ui.AgentsQRcodeActivity;
import com.quavavan.client.ui.ShareActivity;
import com.dalretec.android.widgets.ProgressHub;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Test
    public void resultListenerMessages() throws Exception {
        server.logIn(TestServer.MOBILE);
        AgentsQRcodeActivity screen = Robolectric.buildActivity(AgentsQRcodeActivity.class).setup().get();
        // The field is declared on ShareActivity, so getDeclaredField must be called on that
        // class, not on the screen's own class.
        Field field = ShareActivity.class.getDeclaredField("shareListener");
        field.setAccessible(true);
        ShareResultListener listener = (ShareResultListener) field.get(screen);

        listener.onComplete(SHARE_MEDIA.WEIXIN, 40000, null);
        // The condition is true at once, so this only idles the looper, letting any hub the 40000
        // result would add appear before the null check.
        TestServer.idleUntil(() -> true);
        assertNull(hub(screen));
        listener.onComplete(SHARE_MEDIA.WEIXIN, 200, null);
        // The wait lasts until the hub's view exists, because the fragment's view is made after
        // its transaction runs.
        TestServer.idleUntil(() -> hub(screen) != null && hub(screen).getView() != null);
        assertEquals(screen.getString(R.string.share_success),
                ((TextView) hub(screen).getView().findViewById(R.id.tvMessage)).getText().toString());
    }

    private static ProgressHub hub(AgentsQRcodeActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // A null fragment list is treated as empty, which gives no hub.
        for (Fragment f : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            if (f instanceof ProgressHub) return (ProgressHub) f;
        }
        return null;
    }
}
