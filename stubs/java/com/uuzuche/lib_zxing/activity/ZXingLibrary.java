/*
 * Stand-in for ZXingLibrary of the zxing-library QR scanner (com.uuzuche.lib_zxing, not served by Maven
 * Central). The real one measures the display for its camera preview; this build has no camera
 * scanner, so there is nothing to set up.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}
