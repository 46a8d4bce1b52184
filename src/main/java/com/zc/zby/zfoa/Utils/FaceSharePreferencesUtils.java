package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last login name, a digest of its password and the face flags, kept in their own preference file so they
 * survive logout (the login screen pre-fills the name from here).
 */
public class FaceSharePreferencesUtils {
    private static final String FILE_NAME = "zfoa_face";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferencesUtils.put(sp(context), key, object);
    }

    public static String getUserName(Context context) {
        String value = sp(context).getString(Constants.UserName, "");
        return value == null ? "" : value;
    }

    public static String getPassword(Context context) {
        String value = sp(context).getString(Constants.Password, "");
        return value == null ? "" : value;
    }
}
