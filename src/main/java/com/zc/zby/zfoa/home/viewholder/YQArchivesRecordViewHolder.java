/*
 * Binds one archive viewing record to a row: the title, the viewing time and, for one
 * administrator role only, the reader's name.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils;
import com.zc.zby.zfoa.model.LHArchivesRecordModel;

public class YQArchivesRecordViewHolder extends BaseViewHolder<LHArchivesRecordModel> {

    private TextView mTvTitle;
    private ImageView mIvArrow;
    private Button mBtRead;
    private ImageView mIvCheck;
    private TextView mTvRecordDate;
    private TextView mTvReader;

    public YQArchivesRecordViewHolder(View itemView) {
        super(itemView);
        mTvTitle = $(R.id.tv_title);//标题
        mIvArrow = $(R.id.iv_arrow);
        mBtRead = $(R.id.bt_read);
        mIvCheck = $(R.id.iv_check);
        mTvRecordDate = $(R.id.tv_record_date);//时间
        mTvReader = $(R.id.tv_reader);//查阅人
    }

    @Override
    public void setData(LHArchivesRecordModel data) {
        super.setData(data);

        // A null record binds nothing, so the row keeps what it showed before.
        if (data != null) {
            mTvTitle.setText(data.title);
            // The stored role name must be non-null. It is compared exactly with one fixed role
            // string, and every other role hides the reader line.
            if (SharedPreferencesUtils.getRoleName(getContext()).equals("系统管理员")) {
                mTvReader.setVisibility(View.VISIBLE);
                mTvReader.setText("查阅人：" + data.readerName);
            } else {
                mTvReader.setVisibility(View.GONE);
            }
            // The update time is shown unformatted after a fixed label.
            mTvRecordDate.setText("查看时间：" + data.updateTime);
        }
    }


}
