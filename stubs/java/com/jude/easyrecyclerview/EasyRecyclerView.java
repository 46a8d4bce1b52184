/*
 * Stand-in for EasyRecyclerView of the EasyRecyclerView library (com.jude.easyrecyclerview, not served
 * by Maven Central): a FrameLayout holding a SwipeRefreshLayout around a RecyclerView. Pull-to-refresh
 * is on only once a refresh listener is set; a change of the adapter's data hides the indicator. Given
 * no height (inside a ScrollView), it is as high as its rows.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /** Any later change of the adapter's data also hides the refresh indicator. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Turns pull-to-refresh on; a pull calls {@code listener}. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /** Shows or hides the refresh indicator only; the refresh listener is not called. */
    public void setRefreshing(final boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            recyclerView.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                    LayoutParams.MATCH_PARENT), heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        super.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        recyclerView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }
}
