/*
 * Binds the sent-file row's title, status and date fields to views in its layout, and clears them
 * again on unbind.
 */
package com.zc.zby.zfoa.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.zby.gyoa.R;

public class SendDoneViewHolder_ViewBinding implements Unbinder {
    private SendDoneViewHolder target;

    @UiThread
    public SendDoneViewHolder_ViewBinding(SendDoneViewHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or is of another type; the quoted field name goes into
        // that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendDoneViewHolder target = this.target;
        // The target is cleared first, so a second unbind call fails instead of repeating
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvStatus = null;
        target.mTvDate = null;
    }
}
