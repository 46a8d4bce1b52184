/*
 * Connects a SureDialogFragment to its layout. The submit and content text views go into fragment
 * fields, and clicks on both submit and cancel call the fragment's OnClick, which tells them apart
 * by view id. unbind nulls the fields and detaches both listeners, and it throws if called a
 * second time.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;

public class SureDialogFragment_ViewBinding implements Unbinder {
    private SureDialogFragment target;

    /**
     * Holds the submit view only so that unbind can remove its listener.
     */
    private View view7f080140;
    /**
     * The cancel view has no fragment field, so this reference is the only way unbind can clear
     * its listener.
     */
    private View view7f0800ad;

    @UiThread
    public SureDialogFragment_ViewBinding(final SureDialogFragment target, View source) {
        this.target = target;

        View view;
        // One view serves as both the field and the click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'OnClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view7f080140 = view;
        // DebouncingOnClickListener forwards the click to doClick. p0 is the clicked view, passed
        // on so that OnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvConent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTvConent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
        view7f0800ad = view;
        // Cancel gets its own listener instance that calls the same OnClick; the id check there
        // decides that it only dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SureDialogFragment target = this.target;
        // target is nulled first, so any later call fails here before touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmit = null;
        target.mTvConent = null;

        view7f080140.setOnClickListener(null);
        view7f080140 = null;
        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
    }
}
