package com.quavavan.client.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavavan.client.R;
import com.quavavan.client.TestServer;
import com.quavavan.client.network.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens as a user does: open, type, click, read what they show. */
final class AccountScreens {

    private AccountScreens() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return TestServer.openStarted(screen, intent);
    }

    /** Opens the screen the activity started last. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return open(screen, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the texts, then lets the debounced text listeners run. */
    static void type(Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
        sleep(250);
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks after the 300 ms window in which the screens drop a repeated click, once the view is
     * enabled (the debounced text listeners enable buttons late on a busy machine).
     */
    static void click(View view) {
        sleep(310);
        TestServer.idleUntil(view::isEnabled);
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server takes the login password (asked outside the screens). */
    static boolean passwordWorks(String mobile, String password) {
        try {
            ApiClient.getInstance().login(mobile, password, "android_test", 1).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether the server takes the pay password of the logged-in user (changing it to itself). */
    static boolean payPasswordWorks(String password) {
        try {
            ApiClient.getInstance().changePassword(password, password).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The text of the latest toast, the screens' own (layout_toast) or a plain one. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null || view.findViewById(R.id.tvMessage) == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Puts one picture on the device's media store (which the host leaves empty) for the album to list. */
    static void putPhotoInAlbum() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        MediaStand.path = photo.getAbsolutePath();
    }

    /** Picks the first photo in the album the screen started, and hands the pick back to the screen. */
    static void pickFirstPhoto(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalAlbumActivity album = (LocalAlbumActivity) open(LocalAlbumActivity.class, request);
        album.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        album.recyclerView.layout(0, 0, 480, 800);
        click(album.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(screen).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    public static class MediaStand extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static String progress(BaseActivity screen) {
        return screen.progressHub == null || screen.progressHub.getDialog() == null ? null
                : ((TextView) screen.progressHub.getDialog().findViewById(R.id.tvMessage)).getText().toString();
    }
}
