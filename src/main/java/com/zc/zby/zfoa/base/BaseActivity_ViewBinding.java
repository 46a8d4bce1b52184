/*
 * ButterKnife binding for BaseActivity. The constructor looks up six title bar views by id in the
 * given source view, the decor view by default, and assigns them to the activity's protected
 * fields. unbind nulls those fields and may be called only once.
 */
package com.zc.zby.zfoa.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.zby.gyoa.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mIvErCode = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.iv_ercode, "field 'mIvErCode'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mBackLayout = null;
    target.mIvErCode = null;
    target.mToolbar = null;
    target.mIvRight = null;
  }
}
