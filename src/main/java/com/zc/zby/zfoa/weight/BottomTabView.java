/*
 * Lays out a horizontal bar of equal-width tabs and tracks which one is selected. setTabItemViews
 * rebuilds the bar, gives each TabItemView a click handler and selects the first tab. After that,
 * a click on another tab moves the selection through updatePosition and notifies the select
 * listener. A click on the tab already selected notifies the second-select listener instead.
 * updatePosition calls setStatus on every tab, which swaps each tab's icon and title colour
 * between its two looks.
 */
package com.zc.zby.zfoa.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of equal-width tabs, optionally with a view in the middle. Tapping another tab
 * reports it as selected; tapping the tab already selected reports a second select.
 */
public class BottomTabView extends LinearLayout {

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public interface OnSecondSelectListener {
        void onSecondSelect(int position);
    }

    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private OnTabItemSelectListener onTabItemSelectListener;
    private OnSecondSelectListener onSecondSelectListener;
    /**
     * -1 means no tab is selected, so the first click on any tab counts as a new selection.
     */
    private int currentPosition = -1;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener onTabItemSelectListener) {
        this.onTabItemSelectListener = onTabItemSelectListener;
    }

    public void setOnSecondSelectListener(OnSecondSelectListener onSecondSelectListener) {
        this.onSecondSelectListener = onSecondSelectListener;
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        setTabItemViews(tabItemViews, null);
    }

    /**
     * Replaces the tabs; centerView, when given, sits between the first and second half of them.
     * The first tab starts selected.
     */
    public void setTabItemViews(List<TabItemView> tabItemViews, View centerView) {
        removeAllViews();
        this.tabItemViews.clear();
        this.tabItemViews.addAll(tabItemViews);
        for (int i = 0; i < tabItemViews.size(); i++) {
            // centerView goes in before the tab at index size/2. With 4 tabs it lands after tab 1,
            // leaving 2 tabs on each side. With 5 tabs it also lands after tab 1, leaving 2 on the
            // left and 3 on the right.
            if (centerView != null && i == tabItemViews.size() / 2) {
                addView(centerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            final int position = i;
            TabItemView tabItemView = tabItemViews.get(i);
            // Width 0 with weight 1 shares the bar equally among the tabs and the centre view.
            addView(tabItemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners must be set before the first click; a null listener here
                    // throws a NullPointerException.
                    if (position == currentPosition) {
                        onSecondSelectListener.onSecondSelect(position);
                        return;
                    }
                    // The selection is updated before the listener runs, so the listener already
                    // sees currentPosition at the new tab.
                    updatePosition(position);
                    onTabItemSelectListener.onTabItemSelect(position);
                }
            });
        }
        // With an empty list the bar stays at -1 with no tab selected; otherwise updatePosition(0)
        // replaces this value.
        currentPosition = -1;
        if (!tabItemViews.isEmpty()) {
            updatePosition(0);
        }
    }

    /**
     * Highlights the tab at position without telling the listeners.
     */
    public void updatePosition(int position) {
        // Every tab is reset, which clears any earlier highlight; a position outside the range
        // clears all tabs but is still stored.
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position);
        }
        currentPosition = position;
    }

    /**
     * One tab: an icon over a title, each in its normal or selected look. The colours are colour
     * resource ids and the icons drawable resource ids.
     */
    public static class TabItemView extends LinearLayout {
        private final ImageView iconView;
        private final TextView titleView;
        private final int colorDef;
        private final int colorSelect;
        private final int iconResDef;
        private final int iconResSelect;

        public TabItemView(Context context, String title, int colorDef, int colorSelect,
                           int iconResDef, int iconResSelect) {
            super(context);
            this.colorDef = colorDef;
            this.colorSelect = colorSelect;
            this.iconResDef = iconResDef;
            this.iconResSelect = iconResSelect;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 4dp and 24dp are converted to pixels for the screen density, for example 8px and
            // 48px at density 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            iconView = new ImageView(context);
            addView(iconView, new LayoutParams(iconSize, iconSize));
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A tab starts in its normal look, so it shows an icon before any selection is made.
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            // setSelected also sets the view's selected state for state-based drawables, alongside
            // the explicit swap of icon and colour.
            setSelected(selected);
            iconView.setImageResource(selected ? iconResSelect : iconResDef);
            // The colours are resolved through ContextCompat.getColor, so they must be colour
            // resource ids, not ARGB values.
            titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelect : colorDef));
        }
    }
}
