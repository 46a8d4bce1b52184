/*
 * Stand-in for DividerDecoration of the EasyRecyclerView library (com.jude.easyrecyclerview, not served by
 * Maven Central): draws a line of the given colour and height (px) below each data row of a vertical
 * list (the only kind the app decorates). The footer row of a RecyclerArrayAdapter gets none.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final ColorDrawable mColorDrawable;
    private final int mHeight;

    public DividerDecoration(int color, int height) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
    }

    private static boolean isDataRow(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            return position < ((RecyclerArrayAdapter) adapter).getCount();
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDataRow(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDataRow(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            mColorDrawable.setBounds(child.getLeft(), top, child.getRight(), top + mHeight);
            mColorDrawable.draw(c);
        }
    }
}
