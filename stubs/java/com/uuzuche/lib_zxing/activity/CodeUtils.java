/*
 * Stand-in for CodeUtils of the zxing-library QR scanner (com.uuzuche.lib_zxing, not served by Maven
 * Central): the result keys and values of a scan and the callback a CaptureFragment reports to.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public final class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
