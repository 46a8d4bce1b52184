/*
 * Lets the user pick a year, month and day on three wheels and hands the result to one listener
 * when OK is tapped. initViews builds the lists, turns the Year, Month and Day arguments into
 * wheel positions and styles the wheels. onItemSelected then captures all three values on every
 * wheel change and rebuilds the day wheel for the chosen month. OnClick reports the captured
 * values and closes the dialog; releasing a touch outside the inner layout also closes it.
 */
package com.zc.zby.zfoa.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wx.wheelview.widget.WheelView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;
import com.zc.zby.zfoa.home.adapter.MyWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheel picker. It expects arguments for Constants.Year, Month (1 to 12) and
 * Day, and reports the chosen date to its listener on OK.
 */
public class DateDayDialogFragment extends BaseDialogFragment implements WheelView.OnWheelItemSelectedListener{

    @BindView(R.id.wheel_view_year)
    protected WheelView mWheelViewYear;
    @BindView(R.id.wheel_view_month)
    protected WheelView mWheelViewMonth;
    @BindView(R.id.wheel_view_day)
    protected WheelView mWheelViewDay;
    /**
     * yearList and monthList are fixed once built, while the day wheel's data is replaced whenever
     * the year or month changes.
     */
    private List<Integer> yearList;
    private List<Integer> monthList;
    private List<Integer> dayList;

    @BindView(R.id.date_ok_tv)
    protected TextView mTvOk;

    @BindView(R.id.relativeLayout)
    protected RelativeLayout view;
    /**
     * Indexes of the argument date within each list, used only for the initial wheel selection.
     */
    private int positionYear;
    private int positionMonth;
    private int positionDay;

    public interface OnDayDateTimeListener {
        void onDateTime(int year, int month, int day);
    }

    // month is zero-based, as in Calendar
    private List<Integer> getDayList(int year, int month) {
        List<Integer> list = new ArrayList<Integer>();
        Calendar instance = Calendar.getInstance();
        // Day 1 is set before year and month so that a current date such as the 31st cannot roll a
        // shorter month over into the next one and skew the maximum; for year 2024, month 1, the
        // list runs from 1 to 29.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month);
        for (int i = 1; i <= instance.getActualMaximum(Calendar.DAY_OF_MONTH);
             i++) {
            list.add(i);
        }
        return list;
    }

    private List<Integer> getMonthList() {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 1; i <= 12; i++) {
            list.add(i);
        }
        return list;
    }

    private List<Integer> getYearList() {
        List<Integer> list = new ArrayList<Integer>();
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);          //获取年
        // Runs from 2010 through the current year inclusive, oldest first.
        for (int i = 2010; i <= year;
             i++) {
            list.add(i);
        }
        return list;
    }

    public static DateDayDialogFragment newInstance() {
        return new DateDayDialogFragment();
    }

    @OnClick({R.id.date_ok_tv})
    protected void OnClick() {
        // Reports the values last captured in onItemSelected rather than reading the wheels here.
        if (onDateTimeListener != null)
            onDateTimeListener.onDateTime(selectedYear, selectedMonth, selectedDay);
        dismiss();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_day;
    }

    /**
     * These are written only by onItemSelected and hold 0 until a wheel reports a selection.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public void addListener(
            OnDayDateTimeListener onDateTimeListener) {
        // The last one added is the one OK reports to.
        this.onDateTimeListener = onDateTimeListener;
    }

    public OnDayDateTimeListener onDateTimeListener;

    @Override
    public void initViews(Bundle savedInstanceState) {
        yearList = getYearList();
        monthList = getMonthList();
        // The Month argument runs from 1 to 12, so one is subtracted for Calendar's zero-based
        // month.
        dayList = getDayList(getArguments().getInt(Constants.Year), getArguments().getInt(Constants.Month)-1);

        if (getArguments() != null) {
            // Each loop finds the list index equal to the argument; with no match the position
            // keeps its earlier value, 0 on a new fragment. For example, Year 2015 gives index 5,
            // and Day 31 in a 30-day month falls back to the first entry.
            for (int i = 0; i < yearList.size(); i++) {
                if (getArguments().getInt(Constants.Year) == yearList.get(i)) {
                    positionYear = i;
                }
            }

            for (int i = 0; i < monthList.size(); i++) {
                if (getArguments().getInt(Constants.Month) == monthList.get(i)) {
                    positionMonth = i;
                }
            }

            for (int i = 0; i < dayList.size(); i++) {
                if (getArguments().getInt(Constants.Day) == dayList.get(i)) {
                    positionDay = i;
                }
            }
        }

        // All three wheels get the same adapter type, five visible rows, a unit label and a
        // background, then jump to the argument position.
        mWheelViewYear.setWheelAdapter(new MyWheelAdapter(getActivity()));
        mWheelViewYear.setSkin(WheelView.Skin.Holo);
        mWheelViewYear.setWheelData(yearList);
        mWheelViewYear.setWheelSize(5);
        mWheelViewYear.setExtraText("年", Color.parseColor("#19dbf2"), ToolsUtil.dip2px(getActivity(), 16), ToolsUtil.dip2px(getActivity(), 30));
        mWheelViewYear.setBackgroundResource(R.color.color6);
        mWheelViewYear.setSelection(positionYear);

        mWheelViewMonth.setWheelAdapter(new MyWheelAdapter(getActivity()));
        mWheelViewMonth.setSkin(WheelView.Skin.Holo);
        mWheelViewMonth.setWheelData(monthList);
        mWheelViewMonth.setWheelSize(5);
        mWheelViewMonth.setExtraText("月", Color.parseColor("#19dbf2"), ToolsUtil.dip2px(getActivity(), 16), ToolsUtil.dip2px(getActivity(), 20));
        mWheelViewMonth.setBackgroundResource(R.color.color6);
        mWheelViewMonth.setSelection(positionMonth);

        mWheelViewDay.setWheelAdapter(new MyWheelAdapter(getActivity()));
        mWheelViewDay.setSkin(WheelView.Skin.Holo);
        mWheelViewDay.setWheelData(dayList);
        mWheelViewDay.setWheelSize(5);
        mWheelViewDay.setExtraText("日", Color.parseColor("#19dbf2"), ToolsUtil.dip2px(getActivity(), 16), ToolsUtil.dip2px(getActivity(), 20));
        mWheelViewDay.setBackgroundResource(R.color.color6);
        mWheelViewDay.setSelection(positionDay);



        // One style object is shared by all three wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#19dbf2");
        style.textColor = Color.parseColor("#999999");
        style.selectedTextSize = 18;
        style.textSize = 14;
        style.holoBorderColor = Color.parseColor("#19dbf2");
        mWheelViewMonth.setStyle(style);
        mWheelViewYear.setStyle(style);
        mWheelViewDay.setStyle(style);

        // The fragment listens to every wheel, so a change on any of them runs onItemSelected.
        mWheelViewMonth.setOnWheelItemSelectedListener(this);
        mWheelViewYear.setOnWheelItemSelectedListener(this);
        mWheelViewDay.setOnWheelItemSelectedListener(this);

        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {//点击外部退出dialog
                // getX and getY are relative to the touched root layout, and the inner layout's
                // edges are compared against them; a release outside those edges on either axis
                // dismisses the dialog.
                View v = DateDayDialogFragment.this.view.findViewById(R.id.dialog_layout);
                int top = v.getTop();
                int bottom = v.getBottom();
                int left = v.getLeft();
                int right = v.getRight();
                int y = (int) motionEvent.getY();
                int x = (int) motionEvent.getX();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        dismiss();
                    }
                    if (x < left || x > right) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root layout.
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemSelected(int position, Object item) {
        selectedYear = Integer.valueOf(mWheelViewYear.getSelectionItem().toString());
        selectedMonth = Integer.valueOf(mWheelViewMonth.getSelectionItem().toString());
        selectedDay = Integer.valueOf(mWheelViewDay.getSelectionItem().toString());
        mWheelViewDay.setWheelData(getDayList(selectedYear, selectedMonth - 1));
        mWheelViewDay.invalidate();
    }
}
