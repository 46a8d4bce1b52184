package com.zc.zby.zfoa.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.message.viewholder.NoticeViewHolder;

/**
 * Notice rows (the message rows of MessageMeetingAdapter in the item_notice layout); in delete mode
 * every row shows its check icon.
 */
public class NoticeAdapter extends MessageMeetingAdapter {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_notice);
        return new NoticeViewHolder(v);
    }
}
