/*
 * Stand-in for QbSdk of Tencent's TBS/X5 browser SDK (com.tencent.smtt.sdk). The real SDK downloads the
 * X5 engine from Tencent; here nothing is downloaded or sent: pages load in Android's own WebView, and
 * initX5Environment reports at once (on the main Looper) that the web view is ready (true).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    /** Settings for the X5 engine; nothing to set without it. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /** Reports core and view initialisation as finished, the view as ready. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(true);
            }
        });
    }
}
