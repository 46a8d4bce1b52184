/*
 * Stand-in for NotificationMessage of the JPush client SDK (cn.jpush.android.api, not on Maven Central):
 * one push notification; notificationExtras is the JSON of its extra fields.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    public NotificationMessage() {
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId
                + ", notificationContent='" + notificationContent + '\''
                + ", notificationTitle='" + notificationTitle + '\''
                + ", notificationExtras='" + notificationExtras + '\'' + '}';
    }
}
