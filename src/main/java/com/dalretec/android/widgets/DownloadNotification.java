package com.dalretec.android.widgets;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.NotificationCompat;
import android.text.format.Formatter;

/**
 * The progress notification of a file download: shown while it runs, updated with the percentage,
 * and cancelled when it is done or turned into a failure notice.
 */
public class DownloadNotification {

    private static final int NOTIFICATION_ID = 0x646c;

    private final NotificationManagerCompat manager;
    private final NotificationCompat.Builder builder;

    public DownloadNotification(Context context, String fileName, int totalBytes) {
        manager = NotificationManagerCompat.from(context);
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(fileName)
                .setSubText(Formatter.formatFileSize(context, totalBytes))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    public void show() {
        updateProgress(0);
    }

    /**
     * percent runs from 0 to 100.
     */
    public void updateProgress(int percent) {
        builder.setProgress(100, percent, false)
                .setContentText("正在下载 " + percent + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * Replaces the progress with a failure notice that the user can swipe away.
     */
    public void showFailure() {
        builder.setSmallIcon(android.R.drawable.stat_notify_error)
                .setProgress(0, 0, false)
                .setContentText("下载失败")
                .setOngoing(false)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
