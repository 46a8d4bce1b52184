/*
 * Binds NoticeDetailActivity's view fields by resource id when it is constructed and clears them
 * again in unbind. The base binding handles the fields it declares: its constructor runs first and
 * its unbind runs last. The one-argument constructor searches the window's decor view, so the
 * activity's content view must be set before it is built.
 */
package com.zc.zby.zfoa.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class NoticeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the named class. The
    // quoted text names the field in that error.
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailUser = Utils.findRequiredViewAsType(source, R.id.tv_detail_user, "field 'mTvDetailUser'", TextView.class);
    target.mTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mTvDetailTime'", TextView.class);
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mTvDetailContent'", TextView.class);
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvMeetRoom = Utils.findRequiredViewAsType(source, R.id.tv_meet_room, "field 'mTvMeetRoom'", TextView.class);
    target.mTvMeetTime = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'mTvMeetTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailTitle = null;
    target.mTvDetailUser = null;
    target.mTvDetailTime = null;
    target.mTvDetailContent = null;
    target.mEasyRecyclerView = null;
    target.mBtSubmit = null;
    target.mEtContent = null;
    target.mTvMeetRoom = null;
    target.mTvMeetTime = null;

    // The parent's fields are cleared after this class's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
