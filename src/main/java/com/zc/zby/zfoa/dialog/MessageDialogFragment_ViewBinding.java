/*
 * Wires a MessageDialogFragment to its inflated layout. The constructor looks up the submit and
 * content text views, stores them in the fragment's fields and sends submit clicks to the
 * fragment's OnClick. unbind reverses this by clearing both fields and the submit listener, and it
 * can succeed only once for each binding.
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

public class MessageDialogFragment_ViewBinding implements Unbinder {
    private MessageDialogFragment target;

    /**
     * Holds the submit view so that unbind can still detach its click listener after the fragment
     * field has been nulled.
     */
    private View view7f080140;

    @UiThread
    public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if tv_submit is absent from the layout; the description string names the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'OnClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view7f080140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvConent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTvConent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDialogFragment target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmit = null;
        target.mTvConent = null;

        view7f080140.setOnClickListener(null);
        view7f080140 = null;
    }
}
