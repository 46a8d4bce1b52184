/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * A small window with one line of text (the zoom percentage while pinching): the first TextView
 * of the layout shows the message. show may be called again while it shows.
 */
public class ProgressDialogHelper {
    private final Context context;
    private final int layoutRes;
    private Dialog dialog;
    private TextView message;
    private String pendingMessage;

    private ProgressDialogHelper(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public static ProgressDialogHelper create(Context context, int layoutRes) {
        return new ProgressDialogHelper(context, layoutRes);
    }

    public void setMessage(String text) {
        pendingMessage = text;
        if (message != null) {
            message.setText(text);
        }
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            message = firstTextView(view);
            if (message != null && pendingMessage != null) {
                message.setText(pendingMessage);
            }
        }
        dialog.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
