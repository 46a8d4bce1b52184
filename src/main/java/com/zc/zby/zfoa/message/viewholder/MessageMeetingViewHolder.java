/*
 * Draws one meeting or notice row with a selection icon and a title. The row's background and
 * title colour depend on whether the item is read.
 */
package com.zc.zby.zfoa.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.MessageMeetingModel;

public class MessageMeetingViewHolder extends BaseViewHolder<MessageMeetingModel.DataBean.ListBean> {
    private LinearLayout mMeetingLayout;
    private TextView mTvTitle;  //标题
    private final ImageView mIvCheck;

    public MessageMeetingViewHolder(View itemView) {
        super(itemView);
        mMeetingLayout = $(R.id.meeting_layout);
        mTvTitle = $(R.id.meeting_title);
        mIvCheck = $(com.zc.zby.gyoa.R.id.iv_check);
    }

    @Override
    public void setData(MessageMeetingModel.DataBean.ListBean bean) {
        super.setData(bean);
        // isShowDel decides whether the check icon appears, and isCheck chooses which icon is
        // drawn.
        mIvCheck.setVisibility(bean.isShowDel ? View.VISIBLE : View.GONE);
        mIvCheck.setImageResource(bean.isCheck ? R.drawable.svg_checked : R.drawable.svg_uncheck);

        // The flag must not be null. Only "1" counts as read, and any other value draws the unread
        // style. Both branches set the background and the colour, because a recycled holder keeps
        // whatever was set last.
        if (bean.getReadFlag().equals("1")) {
            mMeetingLayout.setBackgroundResource(R.color.colorReadBg);
            mTvTitle.setTextColor(getContext().getResources().getColor(R.color.color6));
        } else {
            mMeetingLayout.setBackgroundResource(R.drawable.press_ripper_bg);
            mTvTitle.setTextColor(getContext().getResources().getColor(R.color.color3));
        }
        mTvTitle.setText(bean.getTitle());
    }
}
