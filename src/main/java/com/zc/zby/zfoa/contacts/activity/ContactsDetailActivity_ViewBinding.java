/*
 * Fills each view field of ContactsDetailActivity by id from a root view, casting it to the
 * field's type, after the base class binds its own fields. It also routes taps on the call and
 * message icons to the activity's OnClick. unbind clears the fields, detaches both click listeners
 * and then calls the base unbind.
 */
package com.zc.zby.zfoa.contacts.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class ContactsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactsDetailActivity target;

  /**
   * Kept, like viewMsg, so unbind can remove the listener set on this view.
   */
  private View viewCall;

  private View viewMsg;

  @UiThread
  public ContactsDetailActivity_ViewBinding(ContactsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailActivity_ViewBinding(final ContactsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSdvPic = Utils.findRequiredViewAsType(source, R.id.user_info_draweeView, "field 'mSdvPic'", SimpleDraweeView.class);
    target.mTvAvatar = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_avatar, "field 'mTvAvatar'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'mTvName'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.user_info_job, "field 'mTvJob'", TextView.class);
    // Found untyped first, because the same view serves both as the field and as the host for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.user_info_call, "field 'mIvCall' and method 'OnClick'");
    target.mIvCall = Utils.castView(view, R.id.user_info_call, "field 'mIvCall'", ImageView.class);
    viewCall = view;
    // The debouncing listener filters rapid repeat clicks before forwarding one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons share one handler, which picks the action by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_msg, "field 'mIvMsg' and method 'OnClick'");
    target.mIvMsg = Utils.castView(view, R.id.user_info_msg, "field 'mIvMsg'", ImageView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsDetailActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvPic = null;
    target.mTvAvatar = null;
    target.mTvName = null;
    target.mTvJob = null;
    target.mIvCall = null;
    target.mIvMsg = null;
    target.mTvPhone = null;
    target.mTvEmail = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;

    super.unbind();
  }
}
