/*
 * Shows one centred line of text for each load-more state the refresh layout reports, and the
 * success or failure text when loading finishes. The no-more-data flag, changed only through
 * setNoMoreData, overrides both callbacks: while it is true, onStateChanged and onFinish leave the
 * text alone. Clearing the flag puts the pull prompt back.
 */
package com.solbevo.sdk.custom.refresh_foot;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer: one line of text telling the state. Once there is no more data it keeps
 * saying so until that flag is cleared.
 */
public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    private static final String TEXT_PULLING = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";
    private static final String TEXT_NOTHING = "没有更多数据了";

    private final TextView mTitle;
    private boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        setGravity(Gravity.CENTER);
        // 16 dp of top and bottom padding in px, rounded to the nearest pixel: at density 3 this
        // is 16 * 3 + 0.5 = 48.5, cut to 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, pad, 0, pad);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setTextColor(0xFF666666);
        mTitle.setText(TEXT_PULLING);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitle, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitle.setText(TEXT_PULLING);
                break;
            case ReleaseToLoad:
                mTitle.setText(TEXT_RELEASE);
                break;
            case Loading:
            case LoadReleased:
                mTitle.setText(TEXT_LOADING);
                break;
            // States not listed keep the current text, so the finish text set by onFinish is not
            // overwritten by them.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            mTitle.setText(success ? TEXT_FINISH : TEXT_FAILED);
        }
        // The return value is the wait in ms that the layout allows before closing the footer; 0
        // asks for no extra wait.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change touches the text, so repeated calls with the same value do not
        // overwrite a success or failure message.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitle.setText(noMoreData ? TEXT_NOTHING : TEXT_PULLING);
        }
        // true tells the layout that this footer shows the no-more-data state itself.
        return true;
    }
}
