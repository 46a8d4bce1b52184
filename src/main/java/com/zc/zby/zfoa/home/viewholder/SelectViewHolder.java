/*
 * Binds a single string to a row in a selection list and sets it as the row's text unchanged.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;

public class SelectViewHolder extends BaseViewHolder<String>{

    private TextView mTvSelect;

    public SelectViewHolder(View itemView) {
        super(itemView);
        mTvSelect = $(R.id.tv_select);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        mTvSelect.setText(data);
    }
}
