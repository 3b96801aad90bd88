/*
 * Static helpers for the wallet tests. They log in through the TestServer rule, reach screens from
 * the "me" tab or a plain Intent, and check a started intent's class before opening it. They also
 * run ApiClient requests synchronously, lay out a RecyclerView to reach its rows, and read
 * TextView or progress hub text.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalretec.android.widgets.ProgressHub;
import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.bean.Response;
import com.quavavan.client.network.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet tests share: the "me" tab, list rows, the app's toast and progress texts. */
final class WalletScreens {

    /**
     * WithdrawJobsTest expects these shown masked as the first four and last four digits, e.g.
     * 6222****7890.
     */
    static final String ICBC_CARD = "6222021234567890";
    static final String CMB_CARD = "6225881234567890";

    private WalletScreens() {
    }

    static void logIn(TestServer server, String mobile) {
        AppContext.userToken = "";
        server.logIn(mobile);
    }

    /** Opens the "me" tab of the main screen, taps an entry and returns the screen it starts. */
    static Intent fromMeTab(int entryId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        TestServer.idleUntil(() -> main.findViewById(entryId) != null);
        main.findViewById(entryId).performClick();
        // peek leaves the intent queued; the get that follows takes it off.
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return TestServer.openStarted(screen, intent);
    }

    static Intent next(Activity activity) {
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T> T call(Observable<Response<T>> request) {
        // toBlocking().first() waits for the first Response and rethrows a failure of the request;
        // only its data is returned.
        return request.toBlocking().first().data;
    }

    static void send(Observable<? extends Response> request) {
        request.toBlocking().first();
    }

    static void addCard(String cardno, String bankname) {
        send(ApiClient.getInstance().addBankCard("", cardno, bankname, "储蓄卡"));
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView makes view holders only during layout, so the list is measured and laid out
        // at exactly 1080 by 1920 first. A position outside what fits gives a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the progress hub the screen shows, once its delayed updates have run. */
    static String hubText(FragmentActivity activity) {
        // Moves the main looper's clock 600 ms ahead, so updates that the hub posts with a delay
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProgressHub && f.getView() != null) {
                return text(f.getView(), R.id.tvMessage);
            }
        }
        // Null when no ProgressHub fragment with a view is attached.
        return null;
    }
}
