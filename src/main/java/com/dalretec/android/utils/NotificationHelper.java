/*
 * Turns a JSON push payload into a system notification whose tap opens a screen chosen by the
 * payload's numeric type. showPushNotification starts from the defaults in createBaseBuilder,
 * fills the title and text, and builds the tap intent. Without a picture it posts at once. With
 * one, it loads the bitmap on an IO thread and posts from the main thread, as a big-picture
 * notification or, if loading fails, a plain one. Posting and cancelling share one lazily cached
 * NotificationManager.
 */
package com.dalretec.android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.quavavan.client.R;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.ui.BrowerActivity;
import com.quavavan.client.ui.EarningsActivity;
import com.quavavan.client.ui.GiftActivity;
import com.quavavan.client.ui.GoodsDetailActivity;
import com.quavavan.client.ui.MainActivity;
import com.quavavan.client.ui.OrderActivity;
import com.quavavan.client.ui.PackageOrderListActivity;
import com.quavavan.client.ui.WithdrawCashRecordsActivity;
import com.dalretec.android.net.BaseSubscriber;

import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class NotificationHelper {
    
    /**
     * showPushNotification posts every push under this id, so a new push replaces the one already
     * on screen.
     */
    public static final int notificationId = 1001;
    public static final int secondaryNotificationId = 1002;
    
    /**
     * Fetched from the first context passed to showNotification or cancelNotification and reused
     * by later calls.
     */
    private static NotificationManager notificationManager;
    
    /**
     * Gives the app-name title, icons, current time, default sound, vibration and lights, and
     * removal when tapped; callers then override the title and add text, intent and style.
     */
    private static NotificationCompat.Builder createBaseBuilder(Context context) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_large_notification);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(context.getString(R.string.you_have_new_message));
        builder.setLargeIcon(icon);
        builder.setSmallIcon(R.drawable.ic_small_notification);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        return builder;
    }
    
    /**
     * Posts the notification, replacing any one already shown under the same id.
     */
    private static void showNotification(Context context, Notification notification,
                                         int notificationId) {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(notificationId, notification);
    }
    
    /**
     * Removes the notification posted under the given id.
     */
    public static void cancelNotification(Context context, int notificationId) {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(notificationId);
    }
    
    /**
     * Nothing is posted when the JSON cannot be parsed or lacks a numeric "type"; the other keys
     * are optional.
     */
    public static void showPushNotification(final Context context, String strJson, String pushId) {
        NotificationCompat.Builder builder = createBaseBuilder(context);
        final NotificationCompat.Builder finalBuilder = builder;
        
        try {
            JSONObject js = new JSONObject(strJson);
            // getInt throws JSONException when "type" is missing or not a number, which skips
            // straight to the catch at the end.
            final int type = js.getInt("type");
            
            // Each optional field stays null when its key is absent, and StringUtils.isEmpty
            // treats that null like an empty value in the checks below.
            String title = null;
            if (js.has("title")) {
                title = js.getString("title");
            }
            
            String description = null;
            if (js.has("desc")) {
                description = js.getString("desc");
            }
            
            String extId = null;
            if (js.has("extid")) {
                extId = js.getString("extid");
            }
            String pic = null;
            if (js.has("pic")) {
                pic = js.getString("pic");
            }
            String link = null;
            if (js.has("link")) {
                link = js.getString("link");
            }
            
            finalBuilder.setContentText(description);
            // The base builder already holds the app name as its title; this sets it again
            // whenever the payload's title is empty.
            if (StringUtils.isEmpty(title)) {
                finalBuilder.setContentTitle(context.getString(R.string.app_name));
            } else {
                finalBuilder.setContentTitle(title);
            }
            // Maps the type to a target screen, with MainActivity for unknown types; for example
            // {"type":7} opens EarningsActivity, while {"type":4} opens BrowerActivity with the
            // link, or MainActivity when there is no link.
            Intent i;
            if (type == 2) {
                i = new Intent(context, OrderActivity.class);
            } else if (type == 5) {
                i = new Intent(context, PackageOrderListActivity.class);
            } else if (type == 4) {
                if (StringUtils.isEmpty(link)) {
                    i = new Intent(context, MainActivity.class);
                } else {
                    i = new Intent(context, BrowerActivity.class);
                    LinkBean linkBean = new LinkBean();
                    linkBean.support_collect = false;
                    linkBean.support_share = false;
                    linkBean.title = "鸡毛信";
                    linkBean.link = link;
                    i.putExtra("entity", linkBean);
                }
            } else if (type == 8) {
                i = new Intent(context, GiftActivity.class);
            } else if (type == 7) {
                i = new Intent(context, EarningsActivity.class);
            } else if (type == 3) {
                // For type 3 an extid wins over a link, so {"type":3,"extid":"42","link":"..."}
                // opens GoodsDetailActivity with extra "id" set to "42".
                if (!StringUtils.isEmpty(extId)) {
                    i = new Intent(context, GoodsDetailActivity.class);
                    i.putExtra("id", extId);
                } else if (!StringUtils.isEmpty(link)) {
                    i = new Intent(context, BrowerActivity.class);
                    LinkBean linkBean = new LinkBean();
                    linkBean.support_share = false;
                    linkBean.title = title;
                    linkBean.link = link;
                    i.putExtra("entity", linkBean);
                } else {
                    i = new Intent(context, MainActivity.class);
                }
                
            } else if (type == 6) {
                i = new Intent(context, WithdrawCashRecordsActivity.class);
            } else {
                i = new Intent(context, MainActivity.class);
            }
            
            // The random request code below 50000 usually makes this PendingIntent differ from
            // earlier ones, so FLAG_UPDATE_CURRENT does not overwrite the extras of notifications
            // already shown.
            finalBuilder.setContentIntent(PendingIntent
                    .getActivity(context, new Random().nextInt(50000), i,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            // The text-only path posts the notification straight away from the calling thread.
            if (StringUtils.isEmpty(pic)) {
                Notification notification = finalBuilder.build();
                showNotification(context, notification, notificationId);
            } else {
                // Load the picture in the background, then show a big-picture notification
                final String picUrl = pic;
                final String summary = description;
                // With a picture, the notification is posted once the bitmap has arrived, or
                // without the picture if its load fails.
                Observable.just(pic)
                   .subscribeOn(rx.schedulers.Schedulers.io())
                   .map(new rx.functions.Func1<String, Bitmap>() {
                       @Override
                       public Bitmap call(String imgUrl) {
                           try {
                               // Blocks the IO thread until Glide has decoded the image at 400 by
                               // 200 pixels.
                               return com.bumptech.glide.Glide.with(context)
                                       .load(picUrl)
                                       .asBitmap()
                                       .into(400, 200)
                                       .get();
                           } catch (InterruptedException | ExecutionException e) {
                               e.printStackTrace();
                               // Rethrowing turns a failed load into an error on the stream, so
                               // onError below still posts the notification.
                               throw new IllegalStateException(e);
                           }
                       }
                   })
                   .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                   .subscribe(new BaseSubscriber<Bitmap>() {
                       @Override
                       public void onNext(Bitmap bitmap) {
                           showBigPicture(bitmap);
                       }
                       
                       void showBigPicture(Bitmap bitmap) {
                           super.onNext(bitmap);
                           
                           // The description is reused as the summary line shown under the
                           // expanded picture.
                           NotificationCompat.BigPictureStyle bigPictureStyle =
                                   new NotificationCompat.BigPictureStyle();
                           bigPictureStyle.bigPicture(bitmap);
                           bigPictureStyle.setSummaryText(summary);
                           
                           finalBuilder.setStyle(bigPictureStyle);
                           // Resets the timestamp to when the picture arrived rather than when the
                           // push was received.
                           finalBuilder.setWhen(System.currentTimeMillis());
                           
                           showNotification(context, finalBuilder.build(), notificationId);
                       }
                       
                       @Override
                       public void onError(Throwable e) {
                           super.onError(e);
                           // Posts the notification without the picture, using the same id, title,
                           // text and intent.
                           showNotification(context, finalBuilder.build(), notificationId);
                       }
                   });
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and no notification appears.
            e.printStackTrace();
        }
    }
}
