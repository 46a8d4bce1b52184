/*
 * Builds and shows a QMUI message dialog in one call, with the caller supplying both button labels
 * and their listeners; nothing is kept once the dialog is shown.
 */
package com.zc.zby.zfoa.Utils;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/** A message dialog with a negative and a positive button. */
public class DialogUtil {
    public static void showMessagePositiveDialog(Context context, String title, String message,
                                                 String negative, String positive,
                                                 QMUIDialogAction.ActionListener negativeListener,
                                                 QMUIDialogAction.ActionListener positiveListener) {
        // The negative action is added before the positive one, and this sets their order in the
        // builder.
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .addAction(negative, negativeListener)
                .addAction(positive, positiveListener)
                .show();
    }
}
