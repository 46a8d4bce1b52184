/*
 * Shows help entries in a recycler view; the adapter only inflates item_help through
 * AdapterViewUtil and hands the row to HelpViewHolder, which does the per-item binding.
 */
package com.zc.zby.zfoa.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.me.viewholder.HelpViewHolder;
import com.zc.zby.zfoa.model.HelpModel;

public class HelpAdapter extends RecyclerArrayAdapter<HelpModel> {

    public HelpAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed on unchanged, with item_help as the only layout.
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_help);
        return new HelpViewHolder(v);
    }
}
