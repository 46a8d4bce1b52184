/*
 * Fills BottomTabBaseActivity's pager and tab bar fields by looking them up by id in a root view,
 * after the base class binds its own fields, and clears them again on unbind.
 */
package com.zc.zby.zfoa.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.weight.BottomTabView;
import com.zc.zby.zfoa.weight.NoScrollViewPager;

public class BottomTabBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BottomTabBaseActivity target;

  @UiThread
  public BottomTabBaseActivity_ViewBinding(BottomTabBaseActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomTabBaseActivity_ViewBinding(BottomTabBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomTabView = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.bottomTabView, "field 'mBottomTabView'", BottomTabView.class);
  }

  @Override
  public void unbind() {
    BottomTabBaseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomTabView = null;

    super.unbind();
  }
}
