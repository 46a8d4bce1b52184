/*
 * Connects ForgetPwd1Activity's annotated fields and its click handler to views found under a root
 * view, and undoes that work in unbind. The one-argument constructor uses the window's decor view
 * as the root. Both clickable views send clicks through a debouncing listener to the activity's
 * OnClick. unbind may run only once, and a second call throws.
 */
package com.zc.zby.zfoa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class ForgetPwd1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwd1Activity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297500;

  private View view2131297579;

  @UiThread
  public ForgetPwd1Activity_ViewBinding(ForgetPwd1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwd1Activity_ViewBinding(final ForgetPwd1Activity target, View source) {
    // The base class binds its own views before this class binds the subclass's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not under the root. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'OnClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    view2131297500 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phone_et, "field 'mEtPhone'", EditText.class);
    target.mEtImgCode = Utils.findRequiredViewAsType(source, R.id.forget_pwd_imgCode_et, "field 'mEtImgCode'", EditText.class);
    target.mEtTextCode = Utils.findRequiredViewAsType(source, R.id.forget_pwd_setCode_et, "field 'mEtTextCode'", EditText.class);
    // The right view is only looked up for its listener and is not stored on the target.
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
    ForgetPwd1Activity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mEtPhone = null;
    target.mEtImgCode = null;
    target.mEtTextCode = null;

    // Each listener is cleared before its reference is dropped, so the view no longer holds the
    // activity.
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;

    // The parent's bindings are released last, after the subclass's fields and listeners.
    super.unbind();
  }
}
