/*
 * View holder for HelpModel rows in an EasyRecyclerView adapter; setData only passes the model to
 * BaseViewHolder and binds no views.
 */
package com.zc.zby.zfoa.me.viewholder;

import android.view.View;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.model.HelpModel;

public class HelpViewHolder extends BaseViewHolder<HelpModel> {

    public HelpViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(HelpModel data) {
        super.setData(data);

    }
}
