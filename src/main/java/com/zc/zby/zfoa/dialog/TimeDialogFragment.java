/*
 * Lets the user pick a time limit in days and submits it for a record whose id arrives in the
 * arguments. initViews reads the id and fills a spinner from the days table, and each selection
 * stores the chosen day count in mTime. Submit sends the id and mTime through
 * ZCOkHttpUtils.GetArchivesAgree. Only when the result code is 1 does it close the dialog, post an
 * ExamineEvent and finish the host activity.
 */
package com.zc.zby.zfoa.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.model.HttpParams;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.JsonPares;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;
import com.zc.zby.zfoa.event.ExamineEvent;
import com.zc.zby.zfoa.home.adapter.TimeSpinnerAdapter;
import com.zc.zby.zfoa.http.StringResultCallBack;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择期限天数
 */

public class TimeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.spinner_time)
    protected AppCompatSpinner mSpinnerTime;
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    /**
     * Read from the arguments in initViews; it is null if Constants.Id was not supplied.
     */
    private String mId;
    /**
     * Stays 0 until the spinner reports a selection, and then holds the selected entry of days.
     */
    private int mTime;
    /**
     * The spinner options, in order. The adapter receives them as a List, and selection positions
     * map back into this array.
     */
    private int[] days = new int[]{1,2,3,5,7,10,20,30};

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_submit)
    protected void OnClick() {
        HttpParams params = new HttpParams();
        // The parameters are built at click time, so they carry whatever mTime holds at that
        // moment.
        params.put(Constants.Id,mId);
        params.put(Constants.TimeLimit,mTime);
        ZCOkHttpUtils.GetArchivesAgree(getActivity(), params, new StringResultCallBack() {
            @Override
            public void onStringResult(String result) {
                // Any other result code leaves the dialog open and the activity running.
                if (JsonPares.getResultMsg(result).getCode() == 1){
                    dismiss();
                    // Subscribers receive "RefuseSuccess" after the dialog is dismissed and before
                    // the host activity is finished.
                    EventBus.getDefault().post(new ExamineEvent("RefuseSuccess"));
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mId = getArguments().getString(Constants.Id);
        // Boxed copy, because the adapter takes a List<Integer>.
        List<Integer> dayList = new ArrayList<>();
        for (int day : days) {
            dayList.add(day);
        }
        TimeSpinnerAdapter mTimeSpinnerAdapter = new TimeSpinnerAdapter(dayList);
        mSpinnerTime.setAdapter(mTimeSpinnerAdapter);
        // Passes 44 through ToolsUtil.dip2px and uses the result as the drop-down's vertical
        // offset.
        mSpinnerTime.setDropDownVerticalOffset(ToolsUtil.dip2px(getActivity(),44));
        mSpinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // view is the spinner's selected item view, and it must contain tv_main_time.
                TextView textView = view.findViewById(R.id.tv_main_time);
                // The position indexes days, the same array the adapter was filled from, so
                // position 3 gives 5 and shows "5天".
                mTime = days[position];
                textView.setText(days[position] + "天");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void initToolBar() {

    }

}
