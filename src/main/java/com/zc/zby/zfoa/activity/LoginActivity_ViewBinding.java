/*
 * Wires LoginActivity's views to its fields and sends taps on five views to its single OnClick
 * method; unbind undoes both. The two-argument constructor looks every id up under a given root
 * view. The one-argument form uses the activity window as that root. Each clickable view is also
 * kept in its own field so unbind can detach its listener later. unbind must run exactly once
 * after construction, because a second call finds target already null and throws.
 */
package com.zc.zby.zfoa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Each of these five fields is kept only so unbind can clear the click listener set on that
   * view.
   */
  private View view2131296893;

  private View view2131297571;

  private View view2131297570;

  private View view2131296894;

  private View view2131296707;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent from source
    // or the view has another type, so a layout change shows up here at bind time rather than as a
    // later null.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.login_dialog_phoneNum, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.login_dialog_pwd, "field 'mEtPwd'", EditText.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'mLoginPwd' and method 'OnClick'");
    target.mLoginPwd = Utils.castView(view, R.id.tv_login_pwd, "field 'mLoginPwd'", TextView.class);
    view2131297571 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps. Every listener here
    // passes the tapped view, so OnClick must tell the five views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_face, "field 'mLoginFace' and method 'OnClick'");
    target.mLoginFace = Utils.castView(view, R.id.tv_login_face, "field 'mLoginFace'", TextView.class);
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clear_phone, "field 'mLoginClearPhone' and method 'OnClick'");
    target.mLoginClearPhone = Utils.castView(view, R.id.login_clear_phone, "field 'mLoginClearPhone'", ImageView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLayoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mLayoutPwd'", RelativeLayout.class);
    target.mLayoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'mLayoutUser'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.login_root_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.mUserText = Utils.findRequiredViewAsType(source, R.id.login_usertext, "field 'mUserText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "field 'mTvForgetPwd' and method 'OnClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.login_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_logo is bound for its click only; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'OnClick'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target just below makes any later call fail here instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind shows up as a null.
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mLoginPwd = null;
    target.mLoginFace = null;
    target.mLoginClearPhone = null;
    target.mLayoutPwd = null;
    target.mLayoutUser = null;
    target.relativeLayout = null;
    target.mUserText = null;
    target.mTvForgetPwd = null;

    // Each anonymous listener holds target, so it is detached before the field is dropped;
    // otherwise the view would keep the activity reachable.
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;

    // The base class releases its own bindings last, after this class has cleared the ones it
    // added.
    super.unbind();
  }
}
