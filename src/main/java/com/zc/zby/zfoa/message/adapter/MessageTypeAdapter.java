/*
 * Keeps the category models in a RecyclerArrayAdapter and inflates item_message for each row
 * through AdapterViewUtil. Filling the row is MessageViewHolder's job.
 */
package com.zc.zby.zfoa.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.message.viewholder.MessageViewHolder;
import com.zc.zby.zfoa.model.MessageModel;

/**
 * The notice categories of the messages tab, one MessageViewHolder row each.
 */
public class MessageTypeAdapter extends RecyclerArrayAdapter<MessageModel> {

    public MessageTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType produces a MessageViewHolder.
        return new MessageViewHolder(
                AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_message));
    }
}
