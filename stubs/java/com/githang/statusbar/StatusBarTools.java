/*
 * Stand-in for StatusBarTools of the status-bar-compat library (com.githang.statusbar, not served by
 * Maven Central): the status bar height.
 */
package com.githang.statusbar;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarTools {

    private StatusBarTools() {
    }

    /** Height of the status bar in pixels (the system's status_bar_height dimension, 0 if none). */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
