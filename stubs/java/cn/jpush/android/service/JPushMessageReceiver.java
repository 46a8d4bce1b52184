/*
 * Stand-in for JPushMessageReceiver of the JPush client SDK (cn.jpush.android.service, not on Maven
 * Central): a BroadcastReceiver that turns the push client's broadcasts (action ACTION, see
 * StandInPushDelivery) into calls of its onX methods. The app declares its subclass in the manifest with
 * an intent filter for ACTION.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** Action of the broadcasts the push client sends to this receiver. */
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    static final String EVENT_NOTIFICATION_OPENED = "notification_opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (EVENT_NOTIFICATION_OPENED.equals(intent.getStringExtra(EXTRA_EVENT))) {
            onNotifyMessageOpened(context, message);
        } else {
            onNotifyMessageArrived(context, message);
        }
    }

    /** Result of a client command (vendor channel tokens); this client runs none. */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /** A custom message arrived (the stand-in delivers none). */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** A notification was shown. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
