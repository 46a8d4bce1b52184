/*
 * Binds one step of a circulation record as a timeline entry: end time, assignee, step name and
 * any submitted opinion, with a fixed label before the step and the opinion. A connecting line
 * below the entry links it to the next one.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.CirculationRecordModel;

public class CirculationRecordViewHolder extends BaseViewHolder<CirculationRecordModel.DataBean>{

    private TextView mTvLink;
    private TextView mTvOpinion;
    private TextView mTvFinishTime;
    private TextView mTvPeople;
    private View mCircle;
    private View mView;

    public CirculationRecordViewHolder(View itemView) {
        super(itemView);
        mTvLink = $(R.id.tv_link);
        mTvOpinion = $(R.id.tv_opinion);
        mTvFinishTime = $(R.id.tv_finish_time);
        mTvPeople = $(com.zc.zby.gyoa.R.id.tv_people);
        mCircle = $(R.id.circle);
        mView = $(R.id.view_line);

    }

    @Override
    public void setData(CirculationRecordModel.DataBean bean) {
        super.setData(bean);
        mTvFinishTime.setText(bean.getEndTime());
        mTvPeople.setText(bean.getAssigneeName());
        mTvLink.setText("执行环节："+bean.getTaskName());
        // A null or empty comment clears the opinion text, so a recycled row shows none from its
        // previous item.
        if(!TextUtils.isEmpty(bean.getComment())){
            mTvOpinion.setText("提交意见："+bean.getComment());
        }else {
            mTvOpinion.setText("");
        }
        // The line is hidden on the last item, e.g. data position 4 when the adapter counts 5, so
        // the timeline ends there.
        if(getDataPosition() == getOwnerAdapter().getItemCount() -1){
            mView.setVisibility(View.GONE);
        }else {
            mView.setVisibility(View.VISIBLE);
        }
    }
}
