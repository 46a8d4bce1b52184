/*
 * Stand-in for BasicPushNotificationBuilder of the JPush client SDK (cn.jpush.android.api, not on Maven
 * Central): the style of push notifications -- small icon, Notification flags and defaults.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public String developerArg0;
    /** Small icon resource; 0 uses the app icon. */
    public int statusBarDrawable;
    /** Added to Notification.flags. */
    public int notificationFlags;
    /** Notification.DEFAULT_* bits (sound, vibrate, lights). */
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
