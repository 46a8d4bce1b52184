/*
 * Creates a DViewHolder over the item_status layout for each new row of FilterItemModel items.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.DViewHolder;
import com.zc.zby.zfoa.model.FilterItemModel;

public class DMyAdapter extends RecyclerArrayAdapter<FilterItemModel> {
    public DMyAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is obtained through AdapterViewUtil from the parent's context and view type;
        // this adapter adds no binding code, so the row's content comes from DViewHolder.
        View itemLayouts =
               AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_status);
        return new DViewHolder(itemLayouts);
    }
}
