/*
 * Routes clicks from three views of a TakePhotoDialogFragment layout (cancel, album and
 * take-photo) to the fragment's single OnClick, which receives the clicked view. No fragment
 * fields are assigned, so the binding keeps the three views only so that unbind can detach their
 * listeners. unbind can succeed once; a second call throws because target is already null.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;

public class TakePhotoDialogFragment_ViewBinding implements Unbinder {
    private TakePhotoDialogFragment target;

    private View view7f0800ad;
    private View view7f0800ff;
    private View view7f080100;

    @UiThread
    public TakePhotoDialogFragment_ViewBinding(final TakePhotoDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout, and names OnClick in the error
        // text.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
        view7f0800ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_albumForm, "method 'OnClick'");
        view7f0800ff = view;
        // Each view gets its own listener instance, and every one of them calls the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_takePhoto, "method 'OnClick'");
        view7f080100 = view;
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
        // Clears the field directly, with no local copy, because no fragment fields need nulling
        // afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The three views are released in the order they were bound.
        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
        view7f0800ff.setOnClickListener(null);
        view7f0800ff = null;
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
    }
}
