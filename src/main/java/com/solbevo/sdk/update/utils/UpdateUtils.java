package com.solbevo.sdk.update.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app that the update check needs.
 */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** versionCode of the installed package, or -1 if it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
