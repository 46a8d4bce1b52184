/*
 * Finds UserInfoActivity's avatar row, avatar image, avatar text and six profile rows in a root
 * view, and stores them in the activity's fields. Clicks on the avatar row and the six rows are
 * all routed to the activity's single OnClick, which tells them apart by view id. Unbind clears
 * the fields and removes each listener.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  private UserInfoActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its listener. The avatar image
   * and avatar text get no listener and so no field.
   */
  private View avatarView;

  private View nameView;

  private View sexView;

  private View groupView;

  private View roleView;

  private View phoneView;

  private View emailView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout; both name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.layout_avatar, "field 'mLayoutAvatar' and method 'OnClick'");
    target.mLayoutAvatar = Utils.castView(view, R.id.layout_avatar, "field 'mLayoutAvatar'", RelativeLayout.class);
    avatarView = view;
    // Each listener is debounced, so a quick second tap is ignored rather than opening a second
    // dialog or tip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These ids come from com.zc.zby.gyoa.R rather than the imported R. Both views only display
    // the avatar, so they get no listener.
    target.mSdvAvatar = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.sdv_avatar, "field 'mSdvAvatar'", SimpleDraweeView.class);
    target.mTvAvatar = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_avatar, "field 'mTvAvatar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_name, "field 'mStvName' and method 'OnClick'");
    target.mStvName = Utils.castView(view, R.id.stv_name, "field 'mStvName'", SuperTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_sex, "field 'mStvSex' and method 'OnClick'");
    target.mStvSex = Utils.castView(view, R.id.stv_sex, "field 'mStvSex'", SuperTextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_group, "field 'mStvGroup' and method 'OnClick'");
    target.mStvGroup = Utils.castView(view, R.id.stv_group, "field 'mStvGroup'", SuperTextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_role, "field 'mStvRole' and method 'OnClick'");
    target.mStvRole = Utils.castView(view, R.id.stv_role, "field 'mStvRole'", SuperTextView.class);
    roleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_phone, "field 'mStvPhone' and method 'OnClick'");
    target.mStvPhone = Utils.castView(view, R.id.stv_phone, "field 'mStvPhone'", SuperTextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_email, "field 'mStvEmail' and method 'OnClick'");
    target.mStvEmail = Utils.castView(view, R.id.stv_email, "field 'mStvEmail'", SuperTextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAvatar = null;
    target.mSdvAvatar = null;
    target.mTvAvatar = null;
    target.mStvName = null;
    target.mStvSex = null;
    target.mStvGroup = null;
    target.mStvRole = null;
    target.mStvPhone = null;
    target.mStvEmail = null;

    // Removing the seven listeners drops the views' references to this binding and, through it, to
    // the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    roleView.setOnClickListener(null);
    roleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;

    // The base binding clears its own bindings last, after this class's fields are gone.
    super.unbind();
  }
}
