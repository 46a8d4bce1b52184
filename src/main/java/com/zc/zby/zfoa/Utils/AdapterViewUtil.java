package com.zc.zby.zfoa.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** Inflates the row layout for a view type: layouts[viewType]. */
public class AdapterViewUtil {
    public static View getItemLayouts(Context context, int viewType, int... layouts) {
        int layout = viewType >= 0 && viewType < layouts.length ? layouts[viewType] : layouts[0];
        // A throw-away parent keeps the row's layout_width/height.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }
}
