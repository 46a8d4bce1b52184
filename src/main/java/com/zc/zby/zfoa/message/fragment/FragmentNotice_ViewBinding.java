/*
 * Binds the five view fields of FragmentNotice from the inflated view, looking each one up by id
 * and checking its type, and sets them back to null on unbind. Each instance serves one target,
 * and unbind may run only once.
 */
package com.zc.zby.zfoa.message.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;

public class FragmentNotice_ViewBinding implements Unbinder {
  private FragmentNotice target;

  @UiThread
  public FragmentNotice_ViewBinding(FragmentNotice target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mBtQuery = Utils.findRequiredViewAsType(source, R.id.bt_query, "field 'mBtQuery'", Button.class);
    target.mBtQueryAll = Utils.findRequiredViewAsType(source, R.id.bt_query_all, "field 'mBtQueryAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNotice target = this.target;
    // A second unbind call throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyRecyclerView = null;
    target.mTimeLayout = null;
    target.mTvTime = null;
    target.mBtQuery = null;
    target.mBtQueryAll = null;
  }
}
