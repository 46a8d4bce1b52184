/*
 * Binds the spinner and the submit view of a TimeDialogFragment into its fields and sends submit
 * clicks to the fragment's no-argument OnClick. unbind nulls both fields and removes the submit
 * listener; it throws on a second call.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;

public class TimeDialogFragment_ViewBinding implements Unbinder {
    private TimeDialogFragment target;

    /**
     * Holds the submit view so that unbind can remove its listener.
     */
    private View view7f080140;

    @UiThread
    public TimeDialogFragment_ViewBinding(final TimeDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if spinner_time is missing or is not an AppCompatSpinner.
        target.mSpinnerTime = Utils.findRequiredViewAsType(source, R.id.spinner_time, "field 'mSpinnerTime'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'OnClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view7f080140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // OnClick takes no view, so the clicked view p0 is not passed on.
                target.OnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and nulling
        // this.target marks the binding as used.
        TimeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinnerTime = null;
        target.mTvSubmit = null;

        view7f080140.setOnClickListener(null);
        view7f080140 = null;
    }
}
