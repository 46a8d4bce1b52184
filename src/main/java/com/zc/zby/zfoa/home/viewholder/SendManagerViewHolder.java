/*
 * Row holder for send-manager items that looks up no views; setData only hands the item to the
 * base class, so the row shows its layout as inflated.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.model.ReplyManagerModel;

public class SendManagerViewHolder extends BaseViewHolder<ReplyManagerModel>{

    public SendManagerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ReplyManagerModel data) {
        super.setData(data);
    }
}
