/*
 * Draws one notice row with its title, creation date, publisher, an optional check icon and an
 * unread marker, all read from a MessageMeetingModel list item.
 */
package com.zc.zby.zfoa.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.MessageMeetingModel;

public class NoticeViewHolder extends BaseViewHolder<MessageMeetingModel.DataBean.ListBean> {
    private LinearLayout mNoticeLayout;
    private ImageView mIvCheck;  // 选择图标
    private TextView mTvTitle;   //标题
    private TextView mTvName;    // 发布人
    private TextView mTvTime;    //时间
    private TextView mTvStatus;  //未读

    public NoticeViewHolder(View itemView) {
        super(itemView);
        mNoticeLayout = $(R.id.notice_layout);
        mIvCheck = $(com.zc.zby.gyoa.R.id.iv_check);
        mTvTitle = $(R.id.notice_title);
        mTvName = $(R.id.notice_name);
        mTvTime = $(R.id.notice_time);
        mTvStatus = $(R.id.notice_status);
    }

    @Override
    public void setData(MessageMeetingModel.DataBean.ListBean bean) {
        super.setData(bean);
        mTvTitle.setText(bean.getTitle());
        mTvTime.setText("发布时间：" + bean.getCreateDate());
        mTvName.setText("发布人：" + bean.getCreatePerson());
        mIvCheck.setVisibility(bean.isShowDel ? View.VISIBLE : View.GONE);
        mIvCheck.setImageResource(bean.isCheck ? R.drawable.svg_checked : R.drawable.svg_uncheck);
        // The flag must not be null. "1" hides the unread marker and "0" shows it, while any other
        // value leaves the marker as this recycled holder last set it.
        if (bean.getReadFlag().equals("1")) {
            mTvStatus.setVisibility(View.GONE);
        } else if (bean.getReadFlag().equals("0")) {
            mTvStatus.setVisibility(View.VISIBLE);
        }
    }
}
