/*
 * Binds the department list view of a SelectDialogFragment's layout into its mEasyRecyclerView
 * field, and unbind clears that field. A second unbind throws, because the first one nulls target.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;

public class SelectDialogFragment_ViewBinding implements Unbinder {
    private SelectDialogFragment target;

    @UiThread
    public SelectDialogFragment_ViewBinding(SelectDialogFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks easyRecyclerView_department or if that view is not an
        // EasyRecyclerView.
        target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEasyRecyclerView = null;
    }
}
