/*
 * Reads one value from the app's manifest meta-data and returns it as text.
 */
package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApplicationUtil {
    /** A manifest meta-data value as text; "" when it is absent. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; a value of any
            // type, such as an integer, is returned through toString.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return info.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.toString());
        }
        return "";
    }
}
