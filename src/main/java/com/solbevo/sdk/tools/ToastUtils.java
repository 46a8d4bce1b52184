/*
 * Shows short toasts through the stored Application context, styled by an optional IToastStyle.
 * show checks that init ran and drops empty text. It then runs showNow on the main thread, posting
 * through a main-looper Handler when it is called from another thread. showNow cancels the last
 * toast it made, builds a new one and keeps it so the next call can cancel it in turn.
 */
package com.solbevo.sdk.tools;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevo.sdk.tools.toast.IToastStyle;

/**
 * Application-wide short toasts in one style. init must be called once (the Application does it);
 * show may be called from any thread, and a new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static Toast sToast;
    /**
     * Bound to the main looper, so posted work runs on the UI thread, where the toasts are built
     * and shown.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    /**
     * Shows text as a short toast. Null or empty text shows nothing.
     */
    public static void show(final CharSequence text) {
        if (sApplication == null) {
            // Checked before the thread switch, so the exception reaches the caller instead of
            // being thrown later on the main thread.
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        // sToast is read and written only here, and show always routes here on the main thread, so
        // no locking is needed.
        if (sToast != null) {
            sToast.cancel();
        }
        Context context = sApplication;
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Without a style, the platform's default toast look and position are used.
        if (sStyle != null) {
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(sStyle.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
            // dp to px, rounded: 20 dp at density 3 gives 60 px.
            int ph = (int) (sStyle.getPaddingHorizontal() * density + 0.5f);
            int pv = (int) (sStyle.getPaddingVertical() * density + 0.5f);
            view.setPadding(ph, pv, ph, pv);
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            // The radius is a float, so it is scaled without rounding: 4 dp at density 2.75 gives
            // 11 px.
            background.setCornerRadius(sStyle.getCornerRadius() * density);
            view.setBackground(background);
            toast.setView(view);
            // Only the y offset is applied; x stays 0, so horizontal placement comes from the
            // gravity alone.
            toast.setGravity(sStyle.getGravity(), 0, (int) (sStyle.getYOffset() * density + 0.5f));
        }
        sToast = toast;
        toast.show();
    }
}
