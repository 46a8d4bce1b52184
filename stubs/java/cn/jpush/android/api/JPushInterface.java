/*
 * Stand-in for JPushInterface of the JPush client SDK (cn.jpush.android.api; JiGuang's push service, not
 * on Maven Central). The real client keeps a connection to JiGuang's servers; this one contacts nothing:
 * it keeps the state the app reads and sets -- a registration id generated once on this device, the
 * stopped/resumed switch, the default notification style -- in SharedPreferences and memory.
 * Pushes are delivered locally through cn.jpush.android.service.StandInPushDelivery, which honours the
 * stopped switch.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String TAG = "JPush";

    private static boolean debug;
    private static BasicPushNotificationBuilder defaultBuilder;

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    /** Starts the client: the registration id is made now if this device has none yet. */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debug) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /** This device's registration id: 19 hex digits, made once and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            id = sb.substring(0, 19);
            p.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** Stops push: nothing is delivered until resumePush. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
    }

    /** The style of notifications shown for pushes. */
    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static BasicPushNotificationBuilder getDefaultPushNotificationBuilder() {
        return defaultBuilder;
    }

    /** Would report the opening to JiGuang's statistics; nothing is sent here. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        if (debug) {
            Log.d(TAG, "notification opened: " + msgId + " (sdk " + whichPushSDK + ")");
        }
    }
}
