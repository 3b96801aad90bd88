package com.quavavan.client.share;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.ui.AgentsQRcodeActivity;
import com.quavavan.client.ui.ShareActivity;
import com.dalretec.android.utils.UmengShareHelper;
import com.dalretec.android.widgets.ProgressHub;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Rule public final TestServer server = new TestServer();

    @Test
    public void sixTargetsThroughTheShareStandIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.title = "邀请";
        bean.link = server.api().baseUrl() + "invite?code=1";
        List<SHARE_MEDIA> platforms = new ArrayList<>();
        List<String> results = new ArrayList<>();
        ShareResultListener listener = new ShareResultListener() {
            @Override public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
                platforms.add(platform);
                super.onComplete(platform, code, entity);
            }
            @Override public void onSuccess() { results.add("success"); }
            @Override public void onFailure() { results.add("failure"); }
        };

        for (int i = 0; i < 6; i++) {
            ShareDialog dialog = new ShareDialog(activity, bean);
            dialog.setListener(new ShareTask(activity, UmengShareHelper.getShareService(), listener) {
                @Override public void beforeShare() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            GridView grid = (GridView) dialog.findViewById(R.id.gridView);
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA,
                SHARE_MEDIA.SMS), platforms);
        assertEquals(Arrays.asList("failure", "failure", "failure", "failure", "failure", "failure"), results);
    }

    @Test
    public void resultListenerMessages() throws Exception {
        server.logIn(TestServer.MOBILE);
        AgentsQRcodeActivity screen = Robolectric.buildActivity(AgentsQRcodeActivity.class).setup().get();
        Field field = ShareActivity.class.getDeclaredField("shareListener");
        field.setAccessible(true);
        ShareResultListener listener = (ShareResultListener) field.get(screen);

        listener.onComplete(SHARE_MEDIA.WEIXIN, 40000, null);
        TestServer.idleUntil(() -> true);
        assertNull(hub(screen));
        listener.onComplete(SHARE_MEDIA.WEIXIN, 200, null);
        TestServer.idleUntil(() -> hub(screen) != null && hub(screen).getView() != null);
        assertEquals(screen.getString(R.string.share_success),
                ((TextView) hub(screen).getView().findViewById(R.id.tvMessage)).getText().toString());
    }

    private static ProgressHub hub(AgentsQRcodeActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            if (f instanceof ProgressHub) return (ProgressHub) f;
        }
        return null;
    }
}
