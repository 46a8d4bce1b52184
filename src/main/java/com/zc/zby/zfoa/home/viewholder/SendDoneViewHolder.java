/*
 * Binds one sent-file list item to a plain RecyclerView row. ButterKnife injects the fields
 * instead of looking them up by hand, and the adapter must call setData itself.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.TimeUtil;
import com.zc.zby.zfoa.model.SendToDoModel;

public class SendDoneViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_date)
    TextView mTvDate;

    public SendDoneViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the fields are set before any setData call.
        ButterKnife.bind(this, itemView);
    }

    public void setData(SendToDoModel.DataBean.ListBean listBean) {
        // The start time is formatted first and only the part before the first space is shown; the
        // date is set even when the item has no send file.
        String date = TimeUtil.getClockDate(listBean.getStartTime());
        String[] split = date.split(" ");
        mTvDate.setText(split[0]);
        if(listBean.getSendFile()!=null){
            mTvTitle.setText(listBean.getSendFile().getFileTitle());
            // An empty secret degree clears the status text the reused row had.
            if(!TextUtils.isEmpty(listBean.getSendFile().getSecretDegree())){
                mTvStatus.setText(listBean.getSendFile().getSecretDegree());
            }else {
                mTvStatus.setText("");
            }
        }else {
            mTvTitle.setText("");
            mTvStatus.setText("");
        }
    }
}
