/*
 * Binds a filter option as a chip that shows its name and is styled as selected or unselected from
 * the item's flag.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.home.adapter.DMyAdapter;
import com.zc.zby.zfoa.model.FilterItemModel;

public class DViewHolder extends BaseViewHolder<FilterItemModel> {

    private TextView mTvStatus;
    private DMyAdapter dMyAdapter;


    public DViewHolder(View itemView) {
        super(itemView);
        mTvStatus = $(R.id.tv_status);
    }

    @Override
    public void setData(FilterItemModel data) {
        super.setData(data);
        // The cast requires this holder to be used inside a DMyAdapter; any other owner adapter
        // throws ClassCastException.
        dMyAdapter = (DMyAdapter) getOwnerAdapter();
        mTvStatus.setText(data.name);
        if (data.isSelect) {
            mTvStatus.setBackgroundResource(com.zc.zby.zfoa.R.drawable.submit_bg);
            mTvStatus.setTextColor(getContext().getResources().getColor(com.zc.zby.zfoa.R.color.white));
        } else {
            mTvStatus.setBackgroundResource(com.zc.zby.zfoa.R.drawable.search_et_bg);
            mTvStatus.setTextColor(getContext().getResources().getColor(com.zc.zby.zfoa.R.color.color3));
        }
        // Padding is reapplied after the background because setting a background drawable can
        // replace the view's padding with the drawable's own; here it is 15 dp horizontal and 5 dp
        // vertical.
        mTvStatus.setPadding(ToolsUtil.dip2px(getContext(),15),ToolsUtil.dip2px(getContext(),5),ToolsUtil.dip2px(getContext(),15),ToolsUtil.dip2px(getContext(),5));
    }
}
