/*
 * Binds ForgetPwd2Activity's two password fields and routes debounced clicks on the toolbar's
 * right view to its OnClick. unbind clears the fields and the listener, and it may run only once.
 */
package com.zc.zby.zfoa.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class ForgetPwd2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwd2Activity target;

  /**
   * This view is held only so that unbind can remove its listener.
   */
  private View view2131297579;

  @UiThread
  public ForgetPwd2Activity_ViewBinding(ForgetPwd2Activity target) {
    // With the decor view as the root, the whole window is searched, including the toolbar that
    // holds tv_right.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwd2Activity_ViewBinding(final ForgetPwd2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not an EditText.
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.forget_new_pwd_et, "field 'mEtNewPwd'", EditText.class);
    target.mEtSurePwd = Utils.findRequiredViewAsType(source, R.id.forget_sure_pwd_et, "field 'mEtSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, com.zc.zby.gyoa.R.id.tv_right, "method 'OnClick'");
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwd2Activity target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPwd = null;
    target.mEtSurePwd = null;

    view2131297579.setOnClickListener(null);
    view2131297579 = null;

    super.unbind();
  }
}
