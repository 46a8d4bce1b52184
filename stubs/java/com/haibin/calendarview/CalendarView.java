/*
 * Stand-in for CalendarView of the haibin CalendarView library (com.haibin.calendarview, not served by
 * Maven Central): a month grid (weeks start on Sunday) with a selected day and day markers. Every change
 * of the selected day -- a tap, scrollToPre/Next, scrollToCalendar or the year/month chooser -- reports
 * onCalendarSelect; moving to another month selects today in the current month and the 1st elsewhere.
 * Dates outside 1971-01-01 .. 2055-12-31 report onCalendarOutOfRange instead.
 */
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws one month as a grid of day cells under a weekday bar, and a tap selects a day; unlike the
 * library, which pages months in a ViewPager and reads its look from XML attributes, this view
 * cannot be swiped, and its colours, sizes and Sunday week start are fixed.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int weekBarHeight;
    private final int rowHeight;

    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekBarHeight = dp(40);
        rowHeight = dp(56);
        textPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = day(today.getYear(), today.getMonth(), today.getDay());
        shownYear = today.getYear();
        shownMonth = today.getMonth();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0 for Sunday .. 6 for Saturday. */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** The day shown in grid cell {@code index} (0 = top left) of the shown month. */
    private Calendar cellDate(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, index - firstWeekday(shownYear, shownMonth));
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private int rowCount() {
        return (firstWeekday(shownYear, shownMonth) + daysInMonth(shownYear, shownMonth) + 6) / 7;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** The selected day, with its marker. */
    private Calendar getSelectedCalendar() {
        Calendar c = day(selected.getYear(), selected.getMonth(), selected.getDay());
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
            c.setSchemeColor(scheme.getSchemeColor());
        }
        return c;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Markers, keyed by Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates;
        invalidate();
    }

    /** Redraws (after the marker map was changed). */
    public void update() {
        invalidate();
    }

    public void scrollToPre() {
        int y = shownYear, m = shownMonth - 1;
        if (m < 1) {
            m = 12;
            y--;
        }
        showMonth(y, m);
    }

    public void scrollToNext() {
        int y = shownYear, m = shownMonth + 1;
        if (m > 12) {
            m = 1;
            y++;
        }
        showMonth(y, m);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    /** Lets the user choose a year (starting from {@code year}) and then a month, and shows it. */
    public void showYearSelectLayout(int year) {
        // The library shows its own year view inside the calendar; this stub instead opens a
        // dialog of years and then a second dialog of that year's months.
        final int first = MIN_YEAR;
        final String[] years = new String[MAX_YEAR - MIN_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (first + i) + "年";
        }
        int checked = Math.min(Math.max(year, MIN_YEAR), MAX_YEAR) - first;
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(years, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showMonthSelect(first + which);
                    }
                })
                .show();
    }

    private void showMonthSelect(final int year) {
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = year + "年" + (i + 1) + "月";
        }
        new AlertDialog.Builder(getContext())
                .setItems(months, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showMonth(year, which + 1);
                    }
                })
                .show();
    }

    /** Moves to a month: today is selected in the current month, the 1st in any other. */
    private void showMonth(int year, int month) {
        boolean current = year == today.getYear() && month == today.getMonth();
        select(day(year, month, current ? today.getDay() : 1), false);
    }

    private void select(Calendar date, boolean isClick) {
        boolean inRange = date.getYear() >= MIN_YEAR && date.getYear() <= MAX_YEAR
                && date.getMonth() >= 1 && date.getMonth() <= 12
                && date.getDay() >= 1 && date.getDay() <= daysInMonth(date.getYear(), date.getMonth());
        if (!inRange) {
            if (listener != null) {
                listener.onCalendarOutOfRange(date);
            }
            return;
        }
        selected = date;
        shownYear = date.getYear();
        shownMonth = date.getMonth();
        invalidate();
        if (listener != null) {
            listener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = weekBarHeight + rowHeight * 6;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float y = event.getY() - weekBarHeight;
            if (y >= 0 && getWidth() > 0) {
                int row = (int) (y / rowHeight);
                int col = (int) (event.getX() / (getWidth() / 7f));
                if (row < rowCount() && col >= 0 && col < 7) {
                    select(cellDate(row * 7 + col), true);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        textPaint.setTextSize(dp(13));
        textPaint.setColor(Color.parseColor("#666666"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, weekBarHeight / 2f + dp(5), textPaint);
        }
        int rows = rowCount();
        for (int i = 0; i < rows * 7; i++) {
            Calendar date = cellDate(i);
            float cx = cellWidth * (i % 7) + cellWidth / 2;
            float top = weekBarHeight + rowHeight * (i / 7);
            float cy = top + rowHeight / 2f;
            boolean inMonth = date.getMonth() == shownMonth;
            boolean isSelected = date.equals(selected);
            if (isSelected) {
                fillPaint.setColor(Color.parseColor("#19dbf2"));
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) / 2f - dp(4), fillPaint);
            }
            textPaint.setTextSize(dp(16));
            if (isSelected) {
                textPaint.setColor(Color.WHITE);
            } else if (date.equals(today)) {
                textPaint.setColor(Color.parseColor("#2196F3"));
            } else {
                textPaint.setColor(inMonth ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            }
            canvas.drawText(String.valueOf(date.getDay()), cx, cy + dp(6), textPaint);
            Calendar scheme = schemes.get(date.toString());
            if (scheme != null && inMonth) {
                float r = dp(8);
                float sx = cx + cellWidth / 2 - r - dp(2);
                float sy = top + r + dp(2);
                fillPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(sx, sy, r, fillPaint);
                if (scheme.getScheme() != null) {
                    textPaint.setTextSize(dp(10));
                    textPaint.setColor(Color.WHITE);
                    canvas.drawText(scheme.getScheme(), sx, sy + dp(3.5f), textPaint);
                }
            }
        }
    }
}
