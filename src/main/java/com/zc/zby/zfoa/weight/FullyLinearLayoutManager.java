package com.zc.zby.zfoa.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list whose height is that of all its rows when it sits in a scroll view: with an
 * unbounded height the auto-measure of LinearLayoutManager lays out every row, and the list does
 * not scroll by itself, so the scroll view around it scrolls the rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
