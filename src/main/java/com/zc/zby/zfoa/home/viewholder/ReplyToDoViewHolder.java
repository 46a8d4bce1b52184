/*
 * Binds one received-file to-do item to a row of title, secrecy level, date and reason. Items
 * whose description is "5" show the previous comment as a reason in place of the status and date.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.model.ReplyToDoModel;

/**
 * Received-file to-do row. An item without a received file shows no title, status, date or
 * reason.
 */
public class ReplyToDoViewHolder extends BaseViewHolder<ReplyToDoModel.DataBean.ListBean>{

    private TextView mTvTitle;
    private TextView mTvStatus;
    private TextView mTvDate;
    private TextView mTvReason;

    public ReplyToDoViewHolder(View itemView) {
        super(itemView);
        mTvTitle = $(R.id.tv_title);
        mTvStatus = $(R.id.tv_status);
        mTvDate = $(R.id.iv_date);
        mTvReason = $(com.zc.zby.zfoa.R.id.tv_reason);
    }

    @Override
    public void setData(ReplyToDoModel.DataBean.ListBean data) {
        super.setData(data);
        if(data.getReceiveFile()!=null){
            mTvTitle.setText(data.getReceiveFile().getFileTitle());
            // An empty secret degree clears the status, so a recycled row does not keep the
            // previous item's text.
            if(!TextUtils.isEmpty(data.getReceiveFile().getSecretDegree())){
                mTvStatus.setText(data.getReceiveFile().getSecretDegree());
            }else {
                mTvStatus.setText("");
            }

            // The creation date must be non-null. Only the part before the first space is shown,
            // e.g. "a b" shows "a"; a value without a space is shown whole.
            String[] date = data.getReceiveFile().getCreateDate().split(" ");

            mTvDate.setText(date[0]);
            // The description must be non-null; both branches set all three visibilities, so
            // recycled rows switch cleanly.
            if (data.getDescription().equals("5")) {
                mTvStatus.setVisibility(View.GONE);
                mTvDate.setVisibility(View.GONE);
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(data.getPreComment());
            } else {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvDate.setVisibility(View.VISIBLE);
                mTvReason.setVisibility(View.GONE);
            }
        }else {
            // Only the texts are cleared; visibilities stay as the recycled row had them.
            mTvTitle.setText("");
            mTvStatus.setText("");
            mTvDate.setText("");
            mTvReason.setText("");
        }


    }
}
