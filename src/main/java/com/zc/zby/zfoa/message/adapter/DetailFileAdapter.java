/*
 * Keeps attachment entries in a RecyclerArrayAdapter. Only view creation is defined here; filling
 * a row is left to DetailFileViewHolder.
 */
package com.zc.zby.zfoa.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.message.viewholder.DetailFileViewHolder;
import com.zc.zby.zfoa.model.NoticeDetailModel;

/**
 * Attachments of a notice, one row each, showing the file name.
 */
public class DetailFileAdapter extends RecyclerArrayAdapter<NoticeDetailModel.DataBean.FileListBean> {

    public DetailFileAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed to AdapterViewUtil along with the item layout. Every type gets a
        // DetailFileViewHolder.
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_detail_file);
        return new DetailFileViewHolder(v);
    }
}
