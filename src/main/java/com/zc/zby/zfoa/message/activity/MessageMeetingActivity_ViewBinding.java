/*
 * Wires MessageMeetingActivity to its layout. It finds the recycler view and the option layout by
 * id and stores them in the activity's fields. It then attaches debouncing click listeners on the
 * right-title, uncheck-all and check-all views, and each of them calls OnClick. unbind reverses
 * all of this and may run only once.
 */
package com.zc.zby.zfoa.message.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class MessageMeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a null target means the bindings are already gone.
   */
  private MessageMeetingActivity target;

  /**
   * The three view fields keep the views that got listeners so unbind can detach them.
   */
  private View view7f0801cb;

  private View view7f0800ba;

  private View view7f080084;

  @UiThread
  public MessageMeetingActivity_ViewBinding(MessageMeetingActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's view
    // tree is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMeetingActivity_ViewBinding(final MessageMeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups fail with the quoted field or method description in the message
    // when an id is missing from the layout.
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'mOptionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.zc.zby.gyoa.R.id.tv_right, "method 'OnClick'");
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_uncheck, "method 'OnClick'");
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_checked, "method 'OnClick'");
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageMeetingActivity target = this.target;
    // The target is cleared before the fields, so a second call throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyRecyclerView = null;
    target.mOptionLayout = null;

    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;

    // The superclass unbinds last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
