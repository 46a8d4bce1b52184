/*
 * Binds FileReviewTimeDialogFragment's day field and submit view to views in source, and routes
 * submit clicks to OnClick. unbind clears both and removes the listener. A missing id or a wrong
 * view type makes a lookup throw.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;

public class FileReviewTimeDialogFragment_ViewBinding implements Unbinder {
  private FileReviewTimeDialogFragment target;

  /**
   * Kept so that unbind can remove the submit listener.
   */
  private View view2131297605;

  @UiThread
  public FileReviewTimeDialogFragment_ViewBinding(final FileReviewTimeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'mEtDay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'OnClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297605 = view;
    // Rapid repeat taps are debounced, which helps avoid sending the request twice from one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReviewTimeDialogFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDay = null;
    target.mTvSubmit = null;

    view2131297605.setOnClickListener(null);
    view2131297605 = null;
  }
}
