/*
 * Binds EditDialogFragment's title, text field and both buttons to views in source, and sends
 * clicks on either button to OnClick with the clicked view. unbind clears the fields and the
 * listeners. Each lookup throws when the id is absent or the view has the wrong type.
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

public class EditDialogFragment_ViewBinding implements Unbinder {
  private EditDialogFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297445;

  private View view2131297605;

  @UiThread
  public EditDialogFragment_ViewBinding(final EditDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297445 = view;
    // Both listeners call the same OnClick and pass the view, and OnClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'OnClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title id is taken from another package's R class, so the layout must hold that id for
    // the lookup to succeed.
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSubTitle = Utils.findRequiredViewAsType(source, R.id.et_subTitle, "field 'mEtSubTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSubmit = null;
    target.mTvTitle = null;
    target.mEtSubTitle = null;

    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
  }
}
