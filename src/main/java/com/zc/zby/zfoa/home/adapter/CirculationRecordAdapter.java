/*
 * Creates a CirculationRecordViewHolder over item_circulation_record for each new row of
 * CirculationRecordModel data entries.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.CirculationRecordViewHolder;
import com.zc.zby.zfoa.model.CirculationRecordModel;

/**
 * 给阅读记录提供的适配器
 */

public class CirculationRecordAdapter extends RecyclerArrayAdapter<CirculationRecordModel.DataBean> {
    public CirculationRecordAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // AdapterViewUtil receives the parent's context, the view type and the layout, and its
        // result is the view the holder wraps; filling in the row is left to the holder.
        View itemLayouts =
               AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_circulation_record);
        return new CirculationRecordViewHolder(itemLayouts);
    }
}
