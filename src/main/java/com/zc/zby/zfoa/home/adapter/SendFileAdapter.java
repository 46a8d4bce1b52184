/*
 * Creates a SendFileViewHolder over item_send_file for each new row of HomeModuleModel items.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.SendFileViewHolder;
import com.zc.zby.zfoa.model.HomeModuleModel;

public class SendFileAdapter extends RecyclerArrayAdapter<HomeModuleModel> {
    public SendFileAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // AdapterViewUtil supplies the row view from the parent's context and view type; this
        // adapter holds no binding logic, so the display is up to SendFileViewHolder.
        View itemLayouts =
               AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_send_file);
        return new SendFileViewHolder(itemLayouts);
    }
}
