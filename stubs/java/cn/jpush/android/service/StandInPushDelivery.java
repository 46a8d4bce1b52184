/*
 * Part of the JPush client stand-in (cn.jpush.android, not on Maven Central): delivers a push the way the
 * push service would once it has received one -- nothing is fetched from any server; a test or a tool
 * hands the push in. Unless push is stopped (JPushInterface.stopPush), a notification is shown in the
 * status bar with the default builder's style, and every receiver the app declares for
 * JPushMessageReceiver.ACTION ("cn.jpush.android.intent.RECEIVE_MESSAGE") gets onNotifyMessageArrived;
 * tapping the notification (its content PendingIntent) gives onNotifyMessageOpened. Everything arrives
 * as broadcasts, i.e. on the main Looper.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public final class StandInPushDelivery {

    private static final String CHANNEL_ID = "JPush";

    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private StandInPushDelivery() {
    }

    /**
     * A notification push arrives: returns false (and delivers nothing) while push is stopped;
     * otherwise shows it and reports it to the app's receivers. A missing notificationId is filled in.
     */
    public static boolean deliverNotification(Context context, NotificationMessage message) {
        if (JPushInterface.isPushStopped(context)) {
            if (JPushInterface.isDebugMode()) {
                Log.d("JPush", "push stopped, notification dropped: " + message);
            }
            return false;
        }
        if (message.notificationId == 0) {
            message.notificationId = nextId.incrementAndGet();
        }
        showNotification(context, message);
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(
                new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName()), 0)) {
            context.sendBroadcast(broadcast(info, JPushMessageReceiver.EVENT_NOTIFICATION_ARRIVED, message));
        }
        return true;
    }

    /** The broadcast of {@code event} for the receiver {@code info}. */
    private static Intent broadcast(ResolveInfo info, String event, NotificationMessage message) {
        return new Intent(JPushMessageReceiver.ACTION)
                .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, event)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
    }

    private static void showNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        BasicPushNotificationBuilder style = JPushInterface.getDefaultPushNotificationBuilder();
        int icon = style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable
                : context.getApplicationInfo().icon;
        // tapping opens: the first receiver the app declares gets onNotifyMessageOpened
        ResolveInfo receiver = context.getPackageManager().queryBroadcastReceivers(
                new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName()), 0).get(0);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent open = PendingIntent.getBroadcast(context, message.notificationId,
                broadcast(receiver, JPushMessageReceiver.EVENT_NOTIFICATION_OPENED, message), flags);
        CharSequence title = message.notificationTitle != null ? message.notificationTitle
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message.notificationContent)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        if (style != null) {
            notification.defaults = style.notificationDefaults;
            notification.flags |= style.notificationFlags;
        }
        manager.notify(message.notificationId, notification);
    }
}
