package com.zc.zby.zfoa.Utils;

import com.solbevo.sdk.tools.LogUtils;

/** Logs through the SDK logger, which BaseApplication switches on or off per environment. */
public class LogUtil {
    public static void e(String msg) {
        LogUtils.e(msg);
    }
}
