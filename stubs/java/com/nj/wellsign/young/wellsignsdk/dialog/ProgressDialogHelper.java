/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.dialog;

import android.content.Context;

/** The zoom percentage window shown while pinching. The stand-in shows no window. */
public class ProgressDialogHelper {

    public static ProgressDialogHelper create(Context context, int layoutRes) {
        return new ProgressDialogHelper();
    }

    public void setMessage(String text) {
    }

    public void show() {
    }

    public void dismiss() {
    }
}
