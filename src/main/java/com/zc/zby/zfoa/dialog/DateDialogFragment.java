/*
 * Lets the user pick a year and a month on two wheel views and reports the pair to a listener.
 * initViews builds the year list (2010 through the current calendar year) and the month list (1 to
 * 12), preselects the entries that match the Year and Month arguments, styles both wheels and
 * registers this fragment as their item listener. onItemSelected stores each value a wheel reports
 * into selectedYear or selectedMonth, and OnClick passes those two fields to onDateTimeListener
 * before dismissing. A touch released outside the inner dialog layout dismisses without calling
 * the listener.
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
 * Dialog with year and month wheels. Tapping OK sends the chosen pair to its listener and
 * then closes the dialog.
 */
public class DateDialogFragment extends BaseDialogFragment implements WheelView.OnWheelItemSelectedListener {
    @BindView(R.id.wheel_view_year)
    protected WheelView mWheelViewYear;
    @BindView(R.id.wheel_view_month)
    protected WheelView mWheelViewMonth;
    @BindView(R.id.date_ok_tv)
    protected TextView mTvOk;
    @BindView(R.id.relativeLayout)
    protected RelativeLayout view;

    /**
     * Wheel indexes to preselect. They stay 0, meaning 2010 or month 1, when there are no
     * arguments or no entry matches.
     */
    private int positionYear;
    private int positionMonth;
    /**
     * The last values reported by onItemSelected. Each stays 0 until that callback has run for its
     * wheel.
     */
    private int selectedYear;
    private int selectedMonth;
    private List<Integer> yearList;
    private List<Integer> monthList;
    /**
     * Each addListener call replaces it. OK without one only closes the dialog.
     */
    public OnDateTimeListener onDateTimeListener;


    /**
     * Reports the stored fields rather than reading the wheels again, so the result is whatever
     * onItemSelected last recorded.
     */
    @OnClick(R.id.date_ok_tv)
    protected void OnClick() {
        if (onDateTimeListener != null)
            onDateTimeListener.onDateTime(selectedYear,selectedMonth);
        dismiss();

    }

    public static DateDialogFragment newInstance() {
        return new DateDialogFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_date;
    }


    @Override
    public void initToolBar() {

    }

    /**
     * Runs from 2010 through the current year inclusive. If the current year is Y, the list holds
     * Y - 2009 entries, and it grows by one each new year.
     */
    private List<Integer> getYearList() {
        List<Integer> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = 2010; i <= year; i++) {
            list.add(i);
        }
        return list;

    }

    private List<Integer> getMonthList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(i);
        }
        return list;

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        yearList = getYearList();
        monthList = getMonthList();
        // Each loop scans the whole list and keeps the matching index; the values are distinct, so
        // at most one matches. A missing key reads as 0 from the Bundle and matches nothing. A
        // year before 2010 or after the current year likewise leaves positionYear at 0.
        if (getArguments() != null) {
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
        }
        // positionYear indexes yearList, so it is applied only after that list is set as the wheel
        // data.
        mWheelViewYear.setWheelAdapter(new MyWheelAdapter<Integer>(getActivity()));
        mWheelViewYear.setSkin(WheelView.Skin.Holo);
        mWheelViewYear.setWheelData(yearList);
        mWheelViewYear.setWheelSize(5);
        // Draws a fixed suffix beside the year wheel in the accent colour, with two dp sizes
        // converted to pixels. The month wheel below uses a smaller second value.
        mWheelViewYear.setExtraText
                ("年",
                        Color.parseColor("#19dbf2"),
                        ToolsUtil.dip2px(getActivity(), 16),
                        ToolsUtil.dip2px(getActivity(), 30));
        mWheelViewYear.setBackgroundResource(R.color.color6);
        mWheelViewYear.setSelection(positionYear);

        mWheelViewMonth.setWheelAdapter(new MyWheelAdapter<Integer>(getActivity()));
        mWheelViewMonth.setSkin(WheelView.Skin.Holo);
        mWheelViewMonth.setWheelData(monthList);
        mWheelViewMonth.setWheelSize(5);
        mWheelViewMonth.setExtraText
                ("月",
                        Color.parseColor("#19dbf2"),
                        ToolsUtil.dip2px(getActivity(), 16),
                        ToolsUtil.dip2px(getActivity(), 20));
        mWheelViewMonth.setBackgroundResource(R.color.color6);
        mWheelViewMonth.setSelection(positionMonth);

        // A single style object is shared by both wheels, so a change here affects the year and
        // the month alike.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        //文字选中颜色
        style.selectedTextColor = Color.parseColor("#19dbf2");
        //文字未选中颜色
        style.textColor = Color.parseColor("#999999");
        // 选中的文字大小
        style.selectedTextSize = 18;
        // 未选中文字大小
        style.textSize = 14;
        //滚轮边框
        style.holoBorderColor = Color.parseColor("#19dbf2");


        mWheelViewMonth.setStyle(style);
        mWheelViewYear.setStyle(style);


        // Both wheels report to the same onItemSelected, which tells them apart by the value's
        // length and not by which wheel fired.
        mWheelViewMonth.setOnWheelItemSelectedListener(this);
        mWheelViewYear.setOnWheelItemSelectedListener(this);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dismiss when the touch is released outside the dialog content
                View viewPop = view.findViewById(R.id.dialog_layout);
                int top = viewPop.getTop();
                int bottom = viewPop.getBottom();
                int left = viewPop.getLeft();
                int right = viewPop.getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Only the release of a touch is checked, and the bounds come from dialog_layout
                // inside the outer layout.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        dismiss();

                    }
                    if (x < left || x > right) {
                        dismiss();

                    }
                }
                // Returning true consumes every touch on the outer layout, including down and move
                // events.
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }


    /**
     * The year arrives as a full number from yearList, and the month as 1 to 12.
     */
    public interface OnDateTimeListener {
        void onDateTime(int year, int month);

    }

    /**
     * The listener is read only when OK is tapped, so it must be set before then.
     */
    public void addListener(OnDateTimeListener onDateTimeListener) {
        this.onDateTimeListener = onDateTimeListener;
    }

    /**
     * Years have four digits and months one or two, so the text length picks the target field. For
     * example, item 2012 goes to selectedYear and item 11 to selectedMonth. position is ignored.
     */
    @Override
    public void onItemSelected(int position, Object item) {
        if (item.toString().length() >= 4) {
            selectedYear =Integer.valueOf(item.toString());
        } else {
            selectedMonth =Integer.valueOf(item.toString());
        }

    }
}
