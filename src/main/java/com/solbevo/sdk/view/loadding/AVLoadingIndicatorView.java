package com.solbevo.sdk.view.loadding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loading indicator. There is one animation; the indicator name is kept but does not
 * change the look.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    private String mIndicatorName;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setIndicator(String indicatorName) {
        mIndicatorName = indicatorName;
        invalidate();
    }
}
