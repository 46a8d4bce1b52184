/*
 * Creates a SendToDoViewHolder for each new row of SendToDoModel list entries, reusing the
 * item_reply_todo layout that ReplyToDoAdapter uses as well.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.SendToDoViewHolder;
import com.zc.zby.zfoa.model.SendToDoModel;

public class SendToDoAdapter extends RecyclerArrayAdapter<SendToDoModel.DataBean.ListBean> {
    public SendToDoAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the layout is shared, SendToDoViewHolder must look up the same view ids that the
        // item_reply_todo layout provides.
        View itemLayouts =AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_reply_todo);
        return new SendToDoViewHolder(itemLayouts);
    }
}
