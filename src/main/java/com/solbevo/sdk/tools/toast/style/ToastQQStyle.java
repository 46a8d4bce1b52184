/*
 * Fixed IToastStyle values: centred, no offset, dark grey background, white 14 sp text, 4 dp
 * corners and 20 by 12 dp padding.
 */
package com.solbevo.sdk.tools.toast.style;

import android.content.Context;
import android.view.Gravity;

import com.solbevo.sdk.tools.toast.IToastStyle;

/**
 * Dark rounded toast in the centre of the screen with white text.
 */
public class ToastQQStyle implements IToastStyle {

    /**
     * The context is not used; every value is a constant.
     */
    public ToastQQStyle(Context context) {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getYOffset() {
        // With CENTER gravity, an offset of 0 leaves the toast in the middle of the screen.
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0xFF333333;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getCornerRadius() {
        return 4;
    }

    @Override
    public int getPaddingHorizontal() {
        return 20;
    }

    @Override
    public int getPaddingVertical() {
        return 12;
    }
}
