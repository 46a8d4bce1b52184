/*
 * Binds one meeting attachment to a row that shows only the attachment's name, passed to the text
 * view unchanged.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.MeetingDetailModel;

public class DetailFileViewHolder extends BaseViewHolder<MeetingDetailModel.DataBean.AttachmentBean> {

    private TextView mTvFile;

    public DetailFileViewHolder(View itemView) {
        super(itemView);
        mTvFile = $(R.id.tv_file);
    }

    @Override
    public void setData(MeetingDetailModel.DataBean.AttachmentBean data) {

        super.setData(data);
        mTvFile.setText(data.getName());
    }
}
