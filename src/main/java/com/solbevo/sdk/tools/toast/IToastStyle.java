package com.solbevo.sdk.tools.toast;

/**
 * Look of the toasts shown by {@link com.solbevo.sdk.tools.ToastUtils}. Sizes are in dp (text in
 * sp), colours are ARGB ints.
 */
public interface IToastStyle {

    /** Gravity of the toast on the screen. */
    int getGravity();

    /** Vertical offset from the gravity edge, in dp. */
    int getYOffset();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    /** Corner radius of the background, in dp. */
    int getCornerRadius();

    int getPaddingHorizontal();

    int getPaddingVertical();
}
