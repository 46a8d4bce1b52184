package com.zc.zby.zfoa.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.message.viewholder.NoticeViewHolder;
import com.zc.zby.zfoa.model.MessageMeetingModel;

/**
 * Notice rows; in delete mode every row shows its check icon.
 */
public class NoticeAdapter extends RecyclerArrayAdapter<MessageMeetingModel.DataBean.ListBean> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_notice);
        return new NoticeViewHolder(v);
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
