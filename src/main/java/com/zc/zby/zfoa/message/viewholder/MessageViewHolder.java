/*
 * Fills one message-category row with its icon, title, latest content, time and an unread-count
 * badge, taking all of them straight from the fields of a MessageModel.
 */
package com.zc.zby.zfoa.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.model.MessageModel;

public class MessageViewHolder extends BaseViewHolder<MessageModel> {
    private TextView mTvMessageTitle;   //消息标题
    private TextView mTvUnreadNum;      //未读数量
    private ImageView mIvMessage;       //icon
    private final TextView mTvContent;  //内容
    private TextView mTvTime;           //时间

    public MessageViewHolder(View itemView) {
        super(itemView);
        mTvMessageTitle = $(R.id.tv_message_title);
        mTvUnreadNum = $(com.zc.zby.gyoa.R.id.tv_unread_num);
        mIvMessage = $(R.id.iv_message_icon);
        mTvContent = $(R.id.tv_message_content);
        mTvTime = $(com.zc.zby.gyoa.R.id.tv_time);
    }

    @Override
    public void setData(MessageModel model) {
        super.setData(model);
        mIvMessage.setImageResource(model.icon);
        mTvMessageTitle.setText(model.title);
        // A count of zero or less hides the badge, and a count of 3 shows "3".
        if (model.unreadNum <= 0) {
            mTvUnreadNum.setVisibility(View.GONE);
        } else {
            mTvUnreadNum.setVisibility(View.VISIBLE);
            // Appending "" makes the count a String; passing the bare int to setText would treat
            // it as a resource id.
            mTvUnreadNum.setText(model.unreadNum + "");
        }
        mTvContent.setText(model.content);
        mTvTime.setText(model.time);
    }
}
