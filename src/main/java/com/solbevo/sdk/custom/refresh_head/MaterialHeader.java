/*
 * Header with a single indeterminate spinner that is hidden at rest. The refresh layout drives it:
 * any pull, release or refreshing state makes the spinner visible, and both the None state and
 * onFinish hide it again. As a result the spinner shows from the first pull until the refresh
 * ends.
 */
package com.solbevo.sdk.custom.refresh_head;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header: a round progress indicator that appears while the list is pulled and
 * spins while it refreshes.
 */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        setGravity(Gravity.CENTER);
        // 36 dp spinner and 12 dp padding in px, rounded: at density 2 they are 72 and 24.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density + 0.5f);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(mProgress, lp);
        // INVISIBLE rather than GONE keeps the spinner's space, so the header's height does not
        // change when the spinner appears.
        mProgress.setVisibility(INVISIBLE);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case RefreshReleased:
            case Refreshing:
                mProgress.setVisibility(VISIBLE);
                break;
            case None:
                mProgress.setVisibility(INVISIBLE);
                break;
            // Other states leave visibility as it is; None and onFinish are the paths that hide
            // the spinner.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(INVISIBLE);
        // 0 asks the layout for no extra wait before it closes the header.
        return 0;
    }
}
