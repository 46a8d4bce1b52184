/*
 * Binds the update dialog's views into the target fragment's fields and sends clicks from the
 * cancel, ok and must-update text views to the fragment's single OnClick(View) method. The
 * constructor looks up each view by resource id under the given source view, and ButterKnife's
 * Utils throws if a required view is absent or has the wrong type. unbind() reverses this by
 * nulling the target's fields and detaching the three click listeners. unbind() may succeed only
 * once, because it clears target and a second call finds it null and throws.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  /**
   * Kept so unbind() can remove the click listener set on the cancel view.
   */
  private View view7f0901a9;

  /**
   * Kept so unbind() can remove the click listener set on the ok view.
   */
  private View view7f0902fb;

  /**
   * Kept so unbind() can remove the click listener set on the must-update view.
   */
  private View view7f090281;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'mTvVersionName'", TextView.class);
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    // The view is fetched untyped first so one reference can be cast into the field and also kept
    // for unbind(); the description string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0901a9 = view;
    // All three listeners call the same OnClick, so the fragment must tell the buttons apart by
    // the view passed in; the debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'OnClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mMustUpdateLayout = Utils.findRequiredViewAsType(source, R.id.must_update, "field 'mMustUpdateLayout'", LinearLayout.class);
    target.mUpdateAppLayout = Utils.findRequiredViewAsType(source, R.id.update_app, "field 'mUpdateAppLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_must_update, "field 'mTvMustUpdate' and method 'OnClick'");
    target.mTvMustUpdate = Utils.castView(view, R.id.tv_must_update, "field 'mTvMustUpdate'", TextView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind() fail fast instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;
    target.mTvUpdateContent = null;
    target.mTvCancel = null;
    target.mTvOk = null;
    target.mMustUpdateLayout = null;
    target.mUpdateAppLayout = null;
    target.mTvMustUpdate = null;
    target.mLinearLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
  }
}
