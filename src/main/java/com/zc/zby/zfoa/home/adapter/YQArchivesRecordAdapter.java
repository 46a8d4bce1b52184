/*
 * Creates a YQArchivesRecordViewHolder over item_archives_record for each new row of
 * LHArchivesRecordModel items.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.YQArchivesRecordViewHolder;
import com.zc.zby.zfoa.model.LHArchivesRecordModel;

/**
 * 延期阅读记录
 */

public class YQArchivesRecordAdapter extends RecyclerArrayAdapter<LHArchivesRecordModel> {
    public YQArchivesRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from AdapterViewUtil with the parent's context and view type; the
        // holder fills it from the record.
        View itemLayouts =
               AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_archives_record);
        return new YQArchivesRecordViewHolder(itemLayouts);
    }
}
