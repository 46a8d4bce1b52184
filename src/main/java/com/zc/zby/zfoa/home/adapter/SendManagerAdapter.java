/*
 * Backs the list in SendManagerActivity, creating a SendManagerViewHolder over item_reply_manager
 * for each ReplyManagerModel row.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.SendManagerViewHolder;
import com.zc.zby.zfoa.model.ReplyManagerModel;

public class SendManagerAdapter extends RecyclerArrayAdapter<ReplyManagerModel> {
    public SendManagerAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from AdapterViewUtil with the parent's context and view type; the
        // holder alone decides how a model, even an empty one, is shown.
        View itemLayouts =AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_reply_manager);
        return new SendManagerViewHolder(itemLayouts);
    }

}
