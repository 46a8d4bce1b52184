/*
 * Stand-in for BaseViewHolder of the EasyRecyclerView library (com.jude.easyrecyclerview, not served by
 * Maven Central): a RecyclerView.ViewHolder that is handed its item through setData.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    RecyclerView.Adapter ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Called by the adapter with the item at this holder's position. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position of this holder's item in the adapter's data. */
    protected int getDataPosition() {
        return getAdapterPosition();
    }

    /** The adapter that created this holder. */
    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return (A) ownerAdapter;
    }
}
