/*
 * Creates a ReplyToDoViewHolder over item_reply_todo for each new row of ReplyToDoModel list
 * entries.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.ReplyToDoViewHolder;
import com.zc.zby.zfoa.model.ReplyToDoModel;

/**
 * 收文待办
 */

public class ReplyToDoAdapter extends RecyclerArrayAdapter<ReplyToDoModel.DataBean.ListBean> {
    public ReplyToDoAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // AdapterViewUtil builds the row from the parent's context and view type; the same
        // item_reply_todo layout also serves SendToDoAdapter, so layout changes affect both lists.
        View itemLayouts =AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_reply_todo);
        return new ReplyToDoViewHolder(itemLayouts);
    }
}
