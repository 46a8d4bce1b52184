package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.YQArchivesListModel;

/**
 * Archive row with its title and a button that applies to read the file; the tap is reported with
 * the file id and the row's position.
 */
public class YQArchivesViewHolder extends BaseViewHolder<YQArchivesListModel.DataBean> {

    public interface OnApplyReadListener {
        void onApplyRead(String id, int position);
    }

    private final TextView mTvTitle;
    private final Button mBtRead;
    private OnApplyReadListener mOnApplyReadListener;

    public YQArchivesViewHolder(View itemView) {
        super(itemView);
        mTvTitle = $(R.id.tv_title);
        mBtRead = $(R.id.bt_read);
    }

    public void setOnApplyReadListener(OnApplyReadListener listener) {
        mOnApplyReadListener = listener;
    }

    @Override
    public void setData(final YQArchivesListModel.DataBean data) {
        super.setData(data);
        mTvTitle.setText(data.getTitle());
        mBtRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnApplyReadListener.onApplyRead(data.getId(), getDataPosition());
            }
        });
    }
}
