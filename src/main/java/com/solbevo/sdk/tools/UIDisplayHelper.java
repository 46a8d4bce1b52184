package com.solbevo.sdk.tools;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class UIDisplayHelper {

    private UIDisplayHelper() {
    }

    /** dp to px at the screen density, rounded: 50 dp at density 2 gives 100 px. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
