/*
 * Binds one sent-file to-do item to a row of title, secrecy level and date. Items without a send
 * file leave all three texts as the recycled row had them.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.TimeUtil;
import com.zc.zby.zfoa.model.SendToDoModel;

public class SendToDoViewHolder extends BaseViewHolder<SendToDoModel.DataBean.ListBean>{

    private TextView mTvTitle;
    private TextView mTvStatus;
    private TextView mTvDate;

    public SendToDoViewHolder(View itemView) {
        super(itemView);
        mTvTitle = $(R.id.tv_title);
        mTvStatus = $(R.id.tv_status);
        mTvDate = $(R.id.iv_date);
    }

    @Override
    public void setData(SendToDoModel.DataBean.ListBean data) {
        super.setData(data);
        if(data.getSendFile()!=null){
            mTvTitle.setText(data.getSendFile().getFileTitle());
            // An empty secret degree leaves the status text unchanged rather than clearing it.
            if(!TextUtils.isEmpty(data.getSendFile().getSecretDegree())){
                mTvStatus.setText(data.getSendFile().getSecretDegree());
            }
            mTvDate.setText(TimeUtil.getClockDate(data.getStartTime()));

            // The creation date must be non-null; its part before the first space replaces the
            // start-time text set just above.
            String[] date = data.getSendFile().getCreateDate().split(" ");

            mTvDate.setText(date[0]);
        }

    }
}
