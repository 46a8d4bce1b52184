/*
 * Wires FragmentMe to its inflated layout: the constructor assigns its six view fields and
 * attaches click listeners to the user info, settings and help rows, all forwarding to OnClick,
 * and unbind clears everything again.
 */
package com.zc.zby.zfoa.me.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zc.zby.zfoa.R;

public class FragmentMe_ViewBinding implements Unbinder {
  private FragmentMe target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0902e3;

  private View view7f0902e1;

  private View view7f0902df;

  @UiThread
  public FragmentMe_ViewBinding(final FragmentMe target, View source) {
    this.target = target;

    View view;
    // The user info row is both a field and a click target, so it is found once and then cast; a
    // missing view makes butterknife throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.me_userInfo, "field 'mMeUserInfoLayout' and method 'OnClick'");
    target.mMeUserInfoLayout = Utils.castView(view, R.id.me_userInfo, "field 'mMeUserInfoLayout'", RelativeLayout.class);
    view7f0902e3 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mSdvAvatar = Utils.findRequiredViewAsType(source, R.id.me_sdv_avatar, "field 'mSdvAvatar'", SimpleDraweeView.class);
    target.mTvAvatar = Utils.findRequiredViewAsType(source, R.id.me_tv_avatar, "field 'mTvAvatar'", TextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'OnClick'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help, "method 'OnClick'");
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMe target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeUserInfoLayout = null;
    target.mSdvAvatar = null;
    target.mTvAvatar = null;
    target.mTvRole = null;
    target.mTvName = null;
    target.mTvTitle = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
  }
}
