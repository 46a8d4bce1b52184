/*
 * Wires UpdatePwdActivity's three password fields and its submit button from a root view, routes
 * submit clicks to the activity's OnClick, and undoes all of this on unbind.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePwdActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit view.
   */
  private View submitView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtBeforePwd = Utils.findRequiredViewAsType(source, R.id.update_before_pwd, "field 'mEtBeforePwd'", EditText.class);
    target.mEtNowPwd = Utils.findRequiredViewAsType(source, R.id.update_now_pwd, "field 'mEtNowPwd'", EditText.class);
    target.mEtSurePwd = Utils.findRequiredViewAsType(source, R.id.update_sure_pwd, "field 'mEtSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mTvSubmit' and method 'OnClick'");
    target.mTvSubmit = Utils.castView(view, R.id.submit_tv, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, which keeps
    // a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBeforePwd = null;
    target.mEtNowPwd = null;
    target.mEtSurePwd = null;
    target.mTvSubmit = null;

    // Removing the listener drops the view's reference to the activity, so the view no longer
    // keeps it reachable.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
