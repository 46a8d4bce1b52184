/*
 * Connects HelpActivity's mEasyRecyclerView to the view with id easyRecyclerView_department,
 * searching the decor view when given only the activity. unbind nulls that field and the target,
 * then lets the base class unbind. A second unbind throws because target is already null.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpActivity target;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEasyRecyclerView = null;
        }

        super.unbind();
    }

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the id is missing from the layout or the view is not an EasyRecyclerView.
        target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'",
                EasyRecyclerView.class);
    }
}
