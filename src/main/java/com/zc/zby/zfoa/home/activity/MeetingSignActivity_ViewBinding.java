/*
 * Binds MeetingSignActivity's display views and its sign view, and routes clicks on the sign view
 * to the activity's OnClick. The single-argument constructor searches the activity window's decor
 * view. unbind clears the target reference first, so a repeat call throws, then nulls the fields,
 * detaches the click listener and hands off to the base class.
 */
package com.zc.zby.zfoa.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class MeetingSignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeetingSignActivity target;

  /**
   * Kept separately so unbind can remove the listener after the activity's mTvSign field has been
   * nulled.
   */
  private View signView;

  @UiThread
  public MeetingSignActivity_ViewBinding(MeetingSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSignActivity_ViewBinding(final MeetingSignActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mStvSponsor = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_sponsor, "field 'mStvSponsor'", SuperTextView.class);
    target.mStvUsers = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_users, "field 'mStvUsers'", SuperTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_address, "field 'mTvAddress'", SuperTextView.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // missing view is easy to trace.
    View view = Utils.findRequiredView(source, com.zc.zby.zfoa.R.id.tv_sign, "field 'mTvSign' and method 'OnClick'");
    // castView checks that the view already found is a TextView before it is stored.
    target.mTvSign = Utils.castView(view, com.zc.zby.zfoa.R.id.tv_sign, "field 'mTvSign'", TextView.class);
    signView = view;
    // The debouncing listener filters rapid repeat taps, which limits duplicate sign requests from
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so the anonymous listener can capture it.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mStvSponsor = null;
    target.mStvUsers = null;
    target.mTvAddress = null;
    target.mTvSign = null;

    // Detaching the listener stops the view from keeping a reference to the released activity
    // through the click callback.
    signView.setOnClickListener(null);
    signView = null;

    super.unbind();
  }
}
