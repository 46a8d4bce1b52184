/*
 * Connects DateDialogFragment's annotated fields to views found in source, routes clicks on the OK
 * view to OnClick, and undoes both in unbind. Each lookup throws if the id is missing or the view
 * has the wrong type, so the layout must contain all four ids.
 */
package com.zc.zby.zfoa.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;
import com.zc.zby.zfoa.R;

public class DateDialogFragment_ViewBinding implements Unbinder {
  private DateDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on the OK view.
   */
  private View view2131296559;

  @UiThread
  public DateDialogFragment_ViewBinding(final DateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheel_view_year, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheel_view_month, "field 'mWheelViewMonth'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.date_ok_tv, "field 'mTvOk' and method 'OnClick'");
    target.mTvOk = Utils.castView(view, R.id.date_ok_tv, "field 'mTvOk'", TextView.class);
    view2131296559 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateDialogFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mTvOk = null;
    target.view = null;

    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
