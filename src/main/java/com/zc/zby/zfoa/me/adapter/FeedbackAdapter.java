/*
 * Lists feedback entries in a recycler view: the adapter inflates item_feedback for each row
 * through AdapterViewUtil, and the inner holder writes each entry's suggestion text and update
 * date into two text views.
 */
package com.zc.zby.zfoa.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.model.FeedbackItemModel;

public class FeedbackAdapter extends RecyclerArrayAdapter<FeedbackItemModel.DataBean.ListBean> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_feedback);
        return new FeedbackViewHolder(v);
    }

    /**
     * Finds its two text views once when it is created and reuses them each time a different entry
     * is bound to the recycled row.
     */
    class FeedbackViewHolder extends BaseViewHolder<FeedbackItemModel.DataBean.ListBean> {

        private TextView mTvContent;
        private TextView mTvTime;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            // These ids come from the com.zc.zby.gyoa R class, not from the package R used for the
            // layout.
            mTvContent = $(com.zc.zby.gyoa.R.id.tv_content);
            mTvTime = $(com.zc.zby.gyoa.R.id.tv_time);
        }

        @Override
        public void setData(FeedbackItemModel.DataBean.ListBean data) {
            super.setData(data);
            mTvContent.setText(data.getSuggestion());
            mTvTime.setText(data.getUpdateDate());
        }
    }
}
