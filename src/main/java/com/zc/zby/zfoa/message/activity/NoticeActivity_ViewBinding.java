/*
 * Binds NoticeActivity's views: the constructor looks up each required view, assigns the typed
 * fields, and wires the delete title and both select buttons to the activity's OnClick through
 * debouncing listeners. It keeps its own references to those three clickable views so that unbind
 * can detach their listeners. unbind nulls the activity fields and listeners before delegating to
 * the base binding, and a second call throws.
 */
package com.zc.zby.zfoa.message.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class NoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; the null check in unbind relies on this to reject a second call.
   */
  private NoticeActivity target;

  private View viewAllChecked;

  private View viewAllUncheck;

  private View viewRight;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Binds against the window's decor view, so it looks up ids across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw when the layout lacks the id or the view has the wrong type,
    // naming the field in the message.
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'mOptionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_checked, "field 'mTvAllChecked' and method 'OnClick'");
    target.mTvAllChecked = Utils.castView(view, R.id.tv_all_checked, "field 'mTvAllChecked'", TextView.class);
    viewAllChecked = view;
    // Debouncing drops rapid repeat taps, so one tap does not send two delete or select actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_uncheck, "field 'mTvAllUnCheck' and method 'OnClick'");
    target.mTvAllUnCheck = Utils.castView(view, R.id.tv_all_uncheck, "field 'mTvAllUnCheck'", TextView.class);
    viewAllUncheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The right title is wired only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, com.zc.zby.gyoa.R.id.tv_right, "method 'OnClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyRecyclerView = null;
    target.mOptionLayout = null;
    target.mTvAllChecked = null;
    target.mTvAllUnCheck = null;

    viewAllChecked.setOnClickListener(null);
    viewAllChecked = null;
    viewAllUncheck.setOnClickListener(null);
    viewAllUncheck = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
