/*
 * Links each view field of MeetingDetailActivity to its view in the layout and clears those links
 * again. The single-argument constructor uses the activity window's decor view as the root to
 * search. Each lookup goes through Utils.findRequiredViewAsType, which fails with the given field
 * description if the view is missing or has another type. unbind clears the target reference
 * first, so a second call throws, then nulls every field and finally lets the base class release
 * its own bindings.
 */
package com.zc.zby.zfoa.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zc.zby.gyoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class MeetingDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks these bindings as already released.
   */
  private MeetingDetailActivity target;

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target, View source) {
    // The base class binds its fields first, before this class looks up the fields of the
    // subclass.
    super(target, source);

    this.target = target;

    // The description string appears in the exception message when the view is missing or has the
    // wrong type.
    target.bt_read = Utils.findRequiredViewAsType(source, R.id.bt_read, "field 'bt_read'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mStvType = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_type, "field 'mStvType'", SuperTextView.class);
    target.mStvSponsor = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_sponsor, "field 'mStvSponsor'", SuperTextView.class);
    target.mStvUsers = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_users, "field 'mStvUsers'", SuperTextView.class);
    target.mStvStartTime = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_startTime, "field 'mStvStartTime'", SuperTextView.class);
    target.mStvEndTime = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_endTime, "field 'mStvEndTime'", SuperTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, com.zc.zby.zfoa.R.id.stv_address, "field 'mTvAddress'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    MeetingDetailActivity target = this.target;
    // Calling unbind twice ends here with an exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_read = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mStvType = null;
    target.mStvSponsor = null;
    target.mStvUsers = null;
    target.mStvStartTime = null;
    target.mStvEndTime = null;
    target.mTvContent = null;
    target.mTvAddress = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}
