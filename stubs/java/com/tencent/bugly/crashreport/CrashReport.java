/*
 * Stand-in for CrashReport of Tencent's Bugly crash reporting SDK (com.tencent.bugly.crashreport). The
 * real SDK uploads crashes to Tencent; this one reports nothing and sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    /** Would start crash reporting for {@code appId}; nothing is started here. */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
    }

    /** App details that would go with crash reports; with no reporting they go nowhere. */
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppPackageName(String appPackageName) {
        }
    }
}
