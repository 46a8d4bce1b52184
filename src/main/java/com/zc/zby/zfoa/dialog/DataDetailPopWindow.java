/*
 * Shows a text snippet in a small focusable popup anchored to another view. The constructor
 * inflates the layout, sets the text and measures the card once, so its height is known before it
 * appears. One show method places it below the anchor and the other above it. Each show call
 * toggles: a second call while the popup is visible dismisses it.
 */
package com.zc.zby.zfoa.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;

public class DataDetailPopWindow extends PopupWindow {

    private View contentView;
    private final LinearLayout mCardLayout;
    private final TextView mTvDetailContent;

    public DataDetailPopWindow(Activity context, String content) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwin_detail_data,
                null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Color 0 is fully transparent, so only the inflated card is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimTools);

        mTvDetailContent = contentView.findViewById(R.id.tv_detail_content);
        mTvDetailContent.setText(content);

        mCardLayout = contentView.findViewById(R.id.cardLayout);
        // Measuring with 0, 0 (unspecified) fills in getMeasuredHeight before the popup is shown,
        // which the above-anchor placement needs.
        mCardLayout.measure(0, 0);
    }

    /**
     * 依附在某一个控件上并显示位置
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Drops the popup below the anchor, shifted 6dp right and pulled 8dp up so it overlaps
            // the anchor's bottom edge.
            showAsDropDown(parent, ToolsUtil.dip2px(parent.getContext(), 6), -ToolsUtil.dip2px(parent.getContext(), 8));
        } else {
            dismiss();
        }
    }

    /**
     * 依附在某一个控件上并显示位置
     *
     * @param parent
     * @param offsetx
     */
    public void showPopupWindow(View parent, int offsetx) {
        if (!isShowing()) {
            int totalh = mCardLayout.getMeasuredHeight();
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // In screen coordinates, the card's bottom sits 10dp above the anchor's top and its
            // left edge 45dp left of the anchor; with the anchor at (200, 900)px, a card height of
            // 300px and density 2, it lands at (110, 580).
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - ToolsUtil.dip2px(parent.getContext(), 45), location[1] - totalh - ToolsUtil.dip2px(parent.getContext(), 10));
        } else {
            dismiss();
        }
    }
}
