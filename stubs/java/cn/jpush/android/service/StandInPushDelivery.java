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
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public final class StandInPushDelivery {

    /** Notification channel of push notifications. */
    public static final String CHANNEL_ID = "JPush";

    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private StandInPushDelivery() {
    }

    /**
     * A notification push arrives: returns false (and delivers nothing) while push is stopped;
     * otherwise shows it and reports it to the app's receivers. A missing msgId or notificationId is
     * filled in.
     */
    public static boolean deliverNotification(Context context, NotificationMessage message) {
        if (JPushInterface.isPushStopped(context)) {
            log("push stopped, notification dropped: " + message);
            return false;
        }
        if (message.notificationId == 0) {
            message.notificationId = nextId.incrementAndGet();
        }
        if (message.msgId == null) {
            message.msgId = String.valueOf(System.currentTimeMillis()) + message.notificationId;
        }
        showNotification(context, message);
        send(context, JPushMessageReceiver.EVENT_NOTIFICATION_ARRIVED, message);
        return true;
    }

    /** A custom message arrives: reported to the receivers' onMessage unless push is stopped. */
    public static boolean deliverMessage(Context context, CustomMessage message) {
        if (JPushInterface.isPushStopped(context)) {
            log("push stopped, message dropped: " + message);
            return false;
        }
        send(context, JPushMessageReceiver.EVENT_MESSAGE, message);
        return true;
    }

    /** The broadcast sent when the user taps the notification of {@code message}. */
    public static Intent openedIntent(Context context, NotificationMessage message) {
        List<ComponentName> receivers = findReceivers(context);
        Intent intent = new Intent(JPushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        if (!receivers.isEmpty()) {
            intent.setComponent(receivers.get(0));
        }
        intent.putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_NOTIFICATION_OPENED);
        intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
        return intent;
    }

    private static void showNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        BasicPushNotificationBuilder style = JPushInterface.getDefaultPushNotificationBuilder();
        int icon = style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable
                : context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent open = PendingIntent.getBroadcast(context, message.notificationId,
                openedIntent(context, message), flags);
        CharSequence title = message.notificationTitle != null ? message.notificationTitle
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message.notificationContent)
                .setContentIntent(open)
                .setAutoCancel(true);
        Notification notification = builder.build();
        if (style != null) {
            notification.defaults = style.notificationDefaults;
            notification.flags |= style.notificationFlags;
        }
        manager.notify(message.notificationId, notification);
    }

    private static void send(Context context, String event, Serializable message) {
        List<ComponentName> receivers = findReceivers(context);
        if (receivers.isEmpty()) {
            log("no receiver declared for " + JPushMessageReceiver.ACTION);
        }
        for (ComponentName receiver : receivers) {
            Intent intent = new Intent(JPushMessageReceiver.ACTION);
            intent.setComponent(receiver);
            intent.putExtra(JPushMessageReceiver.EXTRA_EVENT, event);
            intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
            context.sendBroadcast(intent);
        }
    }

    /** The app's receivers for ACTION, or else its declared JPushMessageReceiver subclasses. */
    static List<ComponentName> findReceivers(Context context) {
        List<ComponentName> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        List<ResolveInfo> infos = pm.queryBroadcastReceivers(
                new Intent(JPushMessageReceiver.ACTION).setPackage(pkg), 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo != null) {
                    result.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
            }
        }
        if (result.isEmpty()) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_RECEIVERS);
                if (packageInfo.receivers != null) {
                    for (ActivityInfo info : packageInfo.receivers) {
                        if (isPushReceiver(context, info.name)) {
                            result.add(new ComponentName(pkg, info.name));
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                log("package not found: " + e);
            }
        }
        return result;
    }

    private static boolean isPushReceiver(Context context, String className) {
        try {
            return JPushMessageReceiver.class.isAssignableFrom(
                    Class.forName(className, false, context.getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void log(String text) {
        if (JPushInterface.isDebugMode()) {
            Log.d("JPush", text);
        }
    }
}
