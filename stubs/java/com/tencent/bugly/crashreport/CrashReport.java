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

    /** App details that would go with crash reports. */
    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
