package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zc.zby.zfoa.config.ConfigStrategy;

/**
 * The app's settings and the logged-in user's data, kept in one preference file. Every key is a
 * member of {@link Constants}.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "zfoa_config";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the getter matching its runtime type; anything else is stored as its
     * text.
     */
    public static void setParam(Context context, String key, Object object) {
        put(sp(context), key, object);
    }

    /** setParam into the given preference file (FaceSharePreferencesUtils keeps its own). */
    static void put(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * Reads the key with the getter matching the type of defaultObject.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        String value = sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        return value == null ? "" : value;
    }

    private static String getString(Context context, String key) {
        return (String) getParam(context, key, "");
    }

    /** The session id saved at login; "" when there is none. */
    public static String getSessionId(Context context) {
        return getString(context, Constants.JSessionId);
    }

    /** The logged-in user's id. */
    public static String getId(Context context) {
        return getString(context, Constants.UserId);
    }

    public static String getUserName(Context context) {
        return getString(context, Constants.UserName);
    }

    public static String getName(Context context) {
        return getString(context, Constants.Name);
    }

    public static String getRoleName(Context context) {
        return getString(context, Constants.RoleNames);
    }

    public static String getAuthCode(Context context) {
        return getString(context, Constants.AuthCode);
    }

    public static String getSN(Context context) {
        return getString(context, Constants.SN);
    }

    /** 0 local, 1 debug, 2 release, 3 custom URL. */
    public static int getEnvironmentType(Context context) {
        return (Integer) getParam(context, Constants.EnvironmentType, ConfigStrategy.DEFAULT_ENVIRONMENT_TYPE);
    }

    public static String getEnvironmentUrl(Context context) {
        return getString(context, Constants.EnvironmentURL);
    }

    /**
     * Logout: forgets the user's data and session but keeps the device settings (environment type,
     * custom server URL, handwriting switch).
     */
    public static void clearData(Context context) {
        SharedPreferences sp = sp(context);
        int type = getEnvironmentType(context);
        boolean hasUrl = sp.contains(Constants.EnvironmentURL);
        String url = getEnvironmentUrl(context);
        boolean hasShouXie = sp.contains(Constants.ShouXie);
        boolean shouXie = sp.getBoolean(Constants.ShouXie, false);
        boolean hasType = sp.contains(Constants.EnvironmentType);
        SharedPreferences.Editor editor = sp.edit().clear();
        if (hasType) editor.putInt(Constants.EnvironmentType, type);
        if (hasUrl) editor.putString(Constants.EnvironmentURL, url);
        if (hasShouXie) editor.putBoolean(Constants.ShouXie, shouXie);
        editor.apply();
    }
}
