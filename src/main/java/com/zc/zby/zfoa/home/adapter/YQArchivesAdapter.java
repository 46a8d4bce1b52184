/*
 * Shows archive list rows and relays each row's apply-read request to one outside listener. When a
 * row holder is created, the adapter registers itself on it, so the holder calls the adapter's
 * onApplyRead, which passes the id and position on to the listener given to
 * setOnApplyReadListener.
 */
package com.zc.zby.zfoa.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.AdapterViewUtil;
import com.zc.zby.zfoa.home.viewholder.YQArchivesViewHolder;
import com.zc.zby.zfoa.model.YQArchivesListModel;

import java.util.List;

public class YQArchivesAdapter extends RecyclerArrayAdapter<YQArchivesListModel.DataBean> implements YQArchivesViewHolder.OnApplyReadListener {
    public YQArchivesAdapter(Context context) {
        super(context);
    }
    private List<YQArchivesListModel.DataBean> allData;
    private OnApplyReadListener mOnApplyReadListener;


    /**
     * Receives the id and the row position of the entry whose apply-read action fired.
     */
    public interface OnApplyReadListener {
        void onApplyRead(String id, int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayouts =
               AdapterViewUtil.getItemLayouts(parent.getContext(), viewType, R.layout.item_archives);
        YQArchivesViewHolder yqArchivesViewHolder = new YQArchivesViewHolder(itemLayouts);
        // The adapter is the one listener for every holder, which is why it implements the
        // holder's callback interface.
        yqArchivesViewHolder.setOnApplyReadListener(this);
        return yqArchivesViewHolder;
    }

    @Override
    public void onApplyRead(String id, int position) {
        // Called without a null check, so setOnApplyReadListener must run before any row can fire
        // the action.
        mOnApplyReadListener.onApplyRead(id,position);
    }

    public void setOnApplyReadListener(final OnApplyReadListener mOnApplyReadListener) {
        this.mOnApplyReadListener = mOnApplyReadListener;
    }
}
