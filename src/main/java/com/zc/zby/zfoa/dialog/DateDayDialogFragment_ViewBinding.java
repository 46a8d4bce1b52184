/*
 * Wires DateDayDialogFragment's fields to views found in the dialog layout and routes taps on the
 * OK text to its OnClick method; unbind clears these references again.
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

public class DateDayDialogFragment_ViewBinding implements Unbinder {
  private DateDayDialogFragment target;

  private View viewDateOk;

  @UiThread
  public DateDayDialogFragment_ViewBinding(final DateDayDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheel_view_year, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheel_view_month, "field 'mWheelViewMonth'", WheelView.class);
    target.mWheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheel_view_day, "field 'mWheelViewDay'", WheelView.class);
    // One lookup serves both the mTvOk field and the click handler, and the view is kept so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.date_ok_tv, "field 'mTvOk' and method 'OnClick'");
    target.mTvOk = Utils.castView(view, R.id.date_ok_tv, "field 'mTvOk'", TextView.class);
    viewDateOk = view;
    // DebouncingOnClickListener lets only one click through from a rapid series, so OK does not
    // report the date twice.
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
    DateDayDialogFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mWheelViewDay = null;
    target.mTvOk = null;
    target.view = null;

    // Removing the listener drops the view's link to the fragment through the anonymous listener.
    viewDateOk.setOnClickListener(null);
    viewDateOk = null;
  }
}
