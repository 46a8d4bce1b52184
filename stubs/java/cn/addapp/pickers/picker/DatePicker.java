/*
 * Stand-in for DatePicker of the android-pickers library (cn.addapp.pickers, not served by Maven
 * Central): a dialog with year, month and day wheels (android.widget.NumberPicker) limited to a range.
 * Confirming reports the date as strings -- the year as is, month and day padded to two digits.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.common.LineConfig;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int topPadding;
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean weightEnable;
    private LineConfig lineConfig;
    private OnYearMonthDayPickListener listener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    /** Space above the wheels, in dp. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** The date shown first; a date outside the range shows the range start. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** True: the three wheels share the width equally. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** Colour of the divider lines: the platform wheel draws its divider in the theme's colour. */
    public void setLineColor(int lineColor) {
    }

    /** Whether the wheels draw their divider lines. */
    public void setLineConfig(LineConfig config) {
        this.lineConfig = config;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private NumberPicker wheel(final String format) {
        NumberPicker p = new NumberPicker(activity);
        p.setWrapSelectorWheel(false);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(java.util.Locale.US, format, value);
            }
        });
        // On platform versions below 29, this stub ignores a LineConfig that hides the lines, and
        // the wheels keep their dividers; the library's own wheels honour it on any version.
        if (lineConfig != null && !lineConfig.isVisible() && Build.VERSION.SDK_INT >= 29) {
            p.setSelectionDividerHeight(0);
        }
        return p;
    }

    /** Limits the month and day wheels to the range for the chosen year and month. */
    private void updateRanges() {
        int y = yearWheel.getValue();
        monthWheel.setMinValue(y == startYear ? startMonth : 1);
        monthWheel.setMaxValue(y == endYear ? endMonth : 12);
        int m = monthWheel.getValue();
        int dMin = (y == startYear && m == startMonth) ? startDay : 1;
        int dMax = (y == endYear && m == endMonth) ? Math.min(endDay, daysIn(y, m)) : daysIn(y, m);
        dayWheel.setMinValue(dMin);
        dayWheel.setMaxValue(dMax);
    }

    public void show() {
        int sel = key(selectedYear, selectedMonth, selectedDay);
        boolean valid = selectedMonth >= 1 && selectedMonth <= 12 && selectedDay >= 1
                && selectedDay <= daysIn(selectedYear, selectedMonth)
                && sel >= key(startYear, startMonth, startDay) && sel <= key(endYear, endMonth, endDay);
        int y = valid ? selectedYear : startYear;
        int m = valid ? selectedMonth : startMonth;
        int d = valid ? selectedDay : startDay;

        yearWheel = wheel("%d");
        monthWheel = wheel("%02d");
        dayWheel = wheel("%02d");
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(y);
        updateRanges();
        monthWheel.setValue(m);
        updateRanges();
        dayWheel.setValue(d);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topPadding,
                activity.getResources().getDisplayMetrics());
        content.setPadding(0, pad, 0, 0);
        for (NumberPicker p : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            LinearLayout.LayoutParams lp = weightEnable
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            content.addView(p, lp);
        }

        new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        listener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                    }
                })
                .show();
    }

    private String getSelectedYear() {
        return String.valueOf(yearWheel.getValue());
    }

    private String getSelectedMonth() {
        return String.format(java.util.Locale.US, "%02d", monthWheel.getValue());
    }

    private String getSelectedDay() {
        return String.format(java.util.Locale.US, "%02d", dayWheel.getValue());
    }
}
