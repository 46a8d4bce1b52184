/*
 * Shows a QMUI tip dialog and schedules its dismissal on the main thread. The shorter overloads
 * fill in no icon and the default duration, and all of them route into the four-argument version.
 */
package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/** A short tip that closes by itself. iconType follows QMUITipDialog (0 no icon). */
public class TipDialogUtil {
    /**
     * Milliseconds the tip stays up when the caller gives no duration.
     */
    private static final int DEFAULT_DURATION = 1500;

    public static void showTipDialog(Context context, String msg) {
        showTipDialog(context, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg, DEFAULT_DURATION);
    }

    public static void showTipDialog(Context context, int iconType, String msg) {
        showTipDialog(context, iconType, msg, DEFAULT_DURATION);
    }

    public static void showTipDialog(Context context, int iconType, String msg, int duration) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be closed before the delay runs, so dismiss is called
                // only while it is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, duration);
    }
}
