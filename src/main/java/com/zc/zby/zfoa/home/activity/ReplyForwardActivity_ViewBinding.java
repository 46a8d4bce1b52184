/*
 * Binds the views of a ReplyForwardActivity layout into the activity's fields and routes clicks
 * from the reader, main unit, sub unit and runner text views and the submit button to the
 * activity's single OnClick method. The two-argument constructor runs first through the base
 * binding, then looks up each view under the given root, casts it and stores it on the activity.
 * For each clickable view it also keeps its own reference, so unbind can later detach the
 * listener. unbind may run once: it clears the activity's fields, removes the five listeners and
 * then hands over to the base class.
 */
package com.zc.zby.zfoa.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class ReplyForwardActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind, so a null value marks bindings that are
     * already released.
     */
    private ReplyForwardActivity target;
    /**
     * These five references exist only so unbind can remove the click listeners; the activity
     * fields alone would not cover the submit button.
     */
    private View tvReaderView;
    private View tvMainUnitView;
    private View tvSubUnitView;
    private View tvRunnerView;
    private View btSubmitView;

    @UiThread
    public ReplyForwardActivity_ViewBinding(ReplyForwardActivity target) {
        // Using the window's decor view as the root lets lookups reach every view in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ReplyForwardActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the activity's fields, so a failure later in this branch still leaves
            // the binding marked as used.
            this.target = null;
            target.mTvReader = null;
            target.mTvMainUnit = null;
            target.mTvSubUnit = null;
            target.mTvTitle = null;
            target.mTvName = null;
            target.mTvTime = null;
            target.mDoneSpinner = null;
            target.mReadTypeSpinner = null;
            target.mTvReadTypeKey = null;
            target.mTvRunner = null;
            target.mSubUnitLayout = null;
            target.mMainUnitLayout = null;
            target.mReaderLayout = null;
            target.mRunnerLayout = null;
            target.mReadTypeLayout = null;
            // The anonymous listeners capture the activity, so removing them drops those
            // references to it.
            this.tvReaderView.setOnClickListener(null);
            this.tvReaderView = null;
            this.tvMainUnitView.setOnClickListener(null);
            this.tvMainUnitView = null;
            this.tvSubUnitView.setOnClickListener(null);
            this.tvSubUnitView = null;
            this.tvRunnerView.setOnClickListener(null);
            this.tvRunnerView = null;
            this.btSubmitView.setOnClickListener(null);
            this.btSubmitView = null;
            // Base bindings are released last, after this class's own fields and listeners.
            super.unbind();
        }
    }

    @UiThread
    public ReplyForwardActivity_ViewBinding(final ReplyForwardActivity target, View source) {
        // The base binding must run first so inherited fields are bound before this class's views.
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is absent under source; the description string only
        // names the field and method in that error message.
        View view = Utils.findRequiredView(source, R.id.tv_reader, "field 'mTvReader' and method 'OnClick'");
        // castView throws if the found view is not a TextView.
        target.mTvReader = Utils.castView(view, R.id.tv_reader, "field 'mTvReader'", TextView.class);
        this.tvReaderView = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All five listeners call the same OnClick, so that method has to tell the views
                // apart by the view it receives.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zc.zby.zfoa.R.id.tv_mainUnit, "field 'mTvMainUnit' and method 'OnClick'");
        target.mTvMainUnit = Utils.castView(view, com.zc.zby.zfoa.R.id.tv_mainUnit, "field 'mTvMainUnit'", TextView.class);
        this.tvMainUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zc.zby.zfoa.R.id.tv_subUnit, "field 'mTvSubUnit' and method 'OnClick'");
        target.mTvSubUnit = Utils.castView(view, com.zc.zby.zfoa.R.id.tv_subUnit, "field 'mTvSubUnit'", TextView.class);
        this.tvSubUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views without listeners use findRequiredViewAsType, which does the lookup and the cast
        // in one call.
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.tv_reply_title, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mDoneSpinner = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.appCompatSpinner, "field 'mDoneSpinner'", AppCompatSpinner.class);
        target.mReadTypeSpinner = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.readTypeSpinner, "field 'mReadTypeSpinner'", AppCompatSpinner.class);
        target.mTvReadTypeKey = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.tv_readType_key, "field 'mTvReadTypeKey'", TextView.class);
        view = Utils.findRequiredView(source, com.zc.zby.zfoa.R.id.tv_runner, "field 'mTvRunner' and method 'OnClick'");
        target.mTvRunner = Utils.castView(view, com.zc.zby.zfoa.R.id.tv_runner, "field 'mTvRunner'", TextView.class);
        this.tvRunnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mSubUnitLayout = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.subUnitLayout, "field 'mSubUnitLayout'", LinearLayout.class);
        target.mMainUnitLayout = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.mainUnitLayout, "field 'mMainUnitLayout'", LinearLayout.class);
        target.mReaderLayout = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.readerLayout, "field 'mReaderLayout'", LinearLayout.class);
        target.mRunnerLayout = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.runnerLayout, "field 'mRunnerLayout'", LinearLayout.class);
        target.mReadTypeLayout = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.readTypeLayout, "field 'mReadTypeLayout'", LinearLayout.class);
        // The submit button has no activity field, only a listener, so it is looked up without a
        // cast and stored solely for unbind.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'OnClick'");
        this.btSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
