package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the screen tests of the home, category, goods and favourites jobs share. */
final class ShopScreens {

    private ShopScreens() {
    }

    /** Logs the user in, also when another user is logged in already. */
    static void logIn(TestServer server, String mobile) {
        com.quavavan.client.AppContext.userToken = "";
        server.logIn(mobile);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity started last, after checking its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return TestServer.openStarted(type, next);
    }

    static void expectStarted(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** Clicks as a user does: the app drops a second tap on one view within 300 ms. */
    static void click(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        TestServer.idleUntil(() -> true);
    }

    /** Creates and binds the row at position through the list's own adapter. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Drags the list down from its top (or up from its end) far enough to refresh. */
    static void pull(PullToRefreshBase<?> ptr, boolean fromStart) {
        if (!fromStart) {
            RecyclerView list = (RecyclerView) ptr.getRefreshableView();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        float from = fromStart ? 10 : 1500, to = fromStart ? 1500 : 10;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            float y = from + (to - from) * i / 10;
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The message the activity's progress hub shows. */
    static String hub(BaseActivity activity) {
        if (activity.progressHub == null || activity.progressHub.getView() == null) {
            return "";
        }
        return ((TextView) activity.progressHub.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    static void awaitHub(BaseActivity activity, int messageRes) {
        String expected = activity.getString(messageRes);
        TestServer.idleUntil(() -> expected.equals(hub(activity)));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
