package com.zc.zby.zfoa.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.message.viewholder.MessageMeetingViewHolder;
import com.zc.zby.zfoa.model.MessageMeetingModel;

/**
 * Message rows of one category; in delete mode every row shows its check icon.
 */
public class MessageMeetingAdapter extends RecyclerArrayAdapter<MessageMeetingModel.DataBean.ListBean> {

    public MessageMeetingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_message_meeting);
        return new MessageMeetingViewHolder(v);
    }

    /**
     * Shows or hides the check icon on every row.
     */
    public void setIsShowDelete(boolean isShowDelete) {
        for (MessageMeetingModel.DataBean.ListBean listBean : getAllData()) {
            listBean.isShowDel = isShowDelete;
        }
        notifyDataSetChanged();
    }
}
