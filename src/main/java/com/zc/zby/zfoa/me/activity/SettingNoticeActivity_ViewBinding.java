/*
 * Connects SettingNoticeActivity's mSwitchNotice to the notice_switch view, searching the decor
 * view when given only the activity. findRequiredViewAsType throws if the view is missing or not a
 * SwitchCompat. unbind nulls the field and the target, then lets the base class unbind, and throws
 * on a second call.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class SettingNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingNoticeActivity target;

    @UiThread
    public SettingNoticeActivity_ViewBinding(SettingNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SettingNoticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSwitchNotice = null;
        }

        super.unbind();
    }

    @UiThread
    public SettingNoticeActivity_ViewBinding(SettingNoticeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mSwitchNotice = Utils.findRequiredViewAsType(source, R.id.notice_switch, "field 'mSwitchNotice'",
                SwitchCompat.class);
    }
}
