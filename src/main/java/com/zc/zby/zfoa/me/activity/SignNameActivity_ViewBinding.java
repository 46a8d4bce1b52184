/*
 * Looks up the signature drawing view and the commit and clear text views in a root view and
 * stores them in a SignNameActivity's fields, then clears those fields again on unbind; the base
 * binding handles whatever the parent activity binds. Each lookup throws if the required view is
 * missing or has the wrong type.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;
import com.zc.zby.zfoa.weight.SignView;

public class SignNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignNameActivity target;

  @UiThread
  public SignNameActivity_ViewBinding(SignNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignNameActivity_ViewBinding(SignNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'mView'", SignView.class);
    target.commit = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_commit, "field 'commit'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'clear'", TextView.class);
  }

  @Override
  public void unbind() {
    SignNameActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.commit = null;
    target.clear = null;

    super.unbind();
  }
}
