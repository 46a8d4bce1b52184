/*
 * Lists meeting attachments, creating a DetailFileViewHolder over item_detail_file for each new
 * row of attachment entries.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.DetailFileViewHolder;
import com.zc.zby.zfoa.model.MeetingDetailModel;

public class DetailFileAdapter extends RecyclerArrayAdapter<MeetingDetailModel.DataBean.AttachmentBean> {
    public DetailFileAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from AdapterViewUtil with the parent's context and view type; the
        // holder does all data binding, since this adapter only creates holders.
        View itemLayouts =AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_detail_file);
        return new DetailFileViewHolder(itemLayouts);
    }
}
