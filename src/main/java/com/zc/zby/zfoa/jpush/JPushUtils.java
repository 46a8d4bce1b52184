/*
 * Wraps JPush calls: one method resumes or stops pushes only when the current stopped state
 * differs from the request. The other builds the default notification style from the sound and
 * vibrate choices and saves its defaults flag to preferences before registering it.
 */
package com.zc.zby.zfoa.jpush;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;

public class JPushUtils {

	/**
	 * Checking isPushStopped first means resumePush or stopPush is called only when the state
	 * would actually change.
	 */
	public static void setJPushStatus(Context context, boolean status) {
		if (status) {
			if (JPushInterface.isPushStopped(context)) {
				JPushInterface.resumePush(context);
			}
		} else {
			if (JPushInterface.isPushStopped(context) == false) {
				JPushInterface.stopPush(context);
			}
		}
	}

	public static void setSoundAndVibrate(Context context, boolean sound,
			boolean vibrate) {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				context);
		builder.developerArg0 = "developerArg2";
		builder.statusBarDrawable = R.mipmap.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为自动消失
		// 设置为震动
		if (vibrate && !sound) {
			// Lights are set in every branch, and each true flag adds its bit: for example, sound
			// alone gives DEFAULT_LIGHTS | DEFAULT_SOUND.
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS
					| Notification.DEFAULT_VIBRATE;
		} else if (sound && !vibrate) { // 设置为铃声
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS
					| Notification.DEFAULT_SOUND;
		} else if (sound && vibrate) { // 设置为铃声与震动都要
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS
					| Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
		} else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
		}
		// The combined int flags are stored under notificationAlertType, so the chosen alert mode
		// can be read back later.
		SharedPreferencesUtils.setParam(context, "notificationAlertType",
				builder.notificationDefaults);
		JPushInterface.setDefaultPushNotificationBuilder(builder); // 设置默认的通知栏样式
	}
}
