/*
 * Shows the file name of one attachment entry from a notice's detail data in a single text view.
 */
package com.zc.zby.zfoa.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.NoticeDetailModel;

public class DetailFileViewHolder extends BaseViewHolder<NoticeDetailModel.DataBean.FileListBean> {
    private TextView mTvFile;  //文件

    public DetailFileViewHolder(View itemView) {
        super(itemView);
        mTvFile = $(R.id.tv_file);
    }

    @Override
    public void setData(NoticeDetailModel.DataBean.FileListBean bean) {
        super.setData(bean);
        mTvFile.setText(bean.getFileName());
    }
}
