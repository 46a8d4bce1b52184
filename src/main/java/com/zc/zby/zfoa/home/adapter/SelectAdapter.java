/*
 * Shows plain String items, creating a SelectViewHolder over item_select for each new row.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.SelectViewHolder;

public class SelectAdapter extends RecyclerArrayAdapter<String> {
    public SelectAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from AdapterViewUtil with the parent's context and view type; what
        // the row displays is decided by SelectViewHolder.
        View itemLayouts =AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_select);
        return new SelectViewHolder(itemLayouts);
    }
}
