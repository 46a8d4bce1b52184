/*
 * Connects FeedbackListActivity's mEasyRecyclerView field to the view with id EasyRecyclerView
 * when constructed. unbind clears that field and this object's own target, then lets
 * BaseActivity_ViewBinding unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once: a second call finds target null and throws.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class FeedbackListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private FeedbackListActivity target;

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        FeedbackListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEasyRecyclerView = null;
        }

        super.unbind();
    }

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View view) {
        super(target, view);
        this.target = target;

        // Throws if the view is absent or is not an EasyRecyclerView, so the layout must contain
        // it.
        target.mEasyRecyclerView = Utils.findRequiredViewAsType(view, R.id.EasyRecyclerView, "field 'mEasyRecyclerView'",
                EasyRecyclerView.class);
    }
}
