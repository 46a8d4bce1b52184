/*
 * Wires SettingActivity to its layout. Five SuperTextView rows are assigned to the activity's
 * fields, and nine views in all get a click listener that forwards to the activity's OnClick. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind nulls the
 * activity fields, removes the listeners and drops the view references, then lets
 * BaseActivity_ViewBinding unbind. It may run only once.
 */
package com.zc.zby.zfoa.me.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind can remove the click listener from each view.
     */
    private View stvCacheView;
    private View stvUpdateAppView;
    private View stvFeedbackView;
    private View settingSignNameView;
    private View stvPrivateView;
    private View stvSecurityView;
    private View stvSettingNoticeView;
    private View settingUpdatePwdView;
    private View tvSignOutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the whole window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            // target is cleared first, so any second call to unbind ends here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mStvCache = null;
            target.mStvUpdateApp = null;
            target.mStvFeedback = null;
            target.mStvSignName = null;
            target.mStvPrivate = null;

            // Removing each listener breaks the link from the view back to the activity, since
            // every anonymous listener holds target.
            stvCacheView.setOnClickListener(null);
            stvCacheView = null;
            stvUpdateAppView.setOnClickListener(null);
            stvUpdateAppView = null;
            stvFeedbackView.setOnClickListener(null);
            stvFeedbackView = null;
            settingSignNameView.setOnClickListener(null);
            settingSignNameView = null;
            stvPrivateView.setOnClickListener(null);
            stvPrivateView = null;

            stvSettingNoticeView.setOnClickListener(null);
            stvSettingNoticeView = null;
            settingUpdatePwdView.setOnClickListener(null);
            settingUpdatePwdView = null;
            tvSignOutView.setOnClickListener(null);
            tvSignOutView = null;
        }
        // Runs after the if/else block. Because the null case throws, it is reached only on the
        // first unbind.
        stvSecurityView.setOnClickListener(null);
        stvSecurityView = null;
        super.unbind();
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the id is absent, with a message naming both the field and
        // the OnClick method that need it. castView then throws if the view is not a
        // SuperTextView.
        View stvCache = Utils.findRequiredView(source, R.id.stv_cache, "field 'mStvCache' and method 'OnClick'");
        target.mStvCache = Utils.castView(stvCache, R.id.stv_cache, "field 'mStvCache'", SuperTextView.class);
        stvCacheView = stvCache;
        // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a
        // quick double tap does not open a screen or dialog twice.
        stvCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on; OnClick chooses the action from its id.
                target.OnClick(p0);
            }
        });

        View stvUpdateApp = Utils.findRequiredView(source, R.id.stv_update_app, "field 'mStvUpdateApp' and method 'OnClick'");
        target.mStvUpdateApp = Utils.castView(stvUpdateApp, R.id.stv_update_app, "field 'mStvUpdateApp'",
                SuperTextView.class);
        stvUpdateAppView = stvUpdateApp;
        stvUpdateApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View stvFeedback = Utils.findRequiredView(source, R.id.stv_feedback, "field 'mStvFeedback' and method 'OnClick'");
        target.mStvFeedback = Utils.castView(stvFeedback, R.id.stv_feedback, "field 'mStvFeedback'",
                SuperTextView.class);
        stvFeedbackView = stvFeedback;
        stvFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View settingSignName = Utils.findRequiredView(source, R.id.setting_signName, "field 'mStvSignName' and method 'OnClick'");
        target.mStvSignName = Utils.castView(settingSignName, R.id.setting_signName, "field 'mStvSignName'",
                SuperTextView.class);
        settingSignNameView = settingSignName;
        settingSignName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View stvPrivate = Utils.findRequiredView(source, R.id.stv_private, "field 'mStvPrivate' and method 'OnClick'");
        target.mStvPrivate = Utils.castView(stvPrivate, R.id.stv_private, "field 'mStvPrivate'",
                SuperTextView.class);
        stvPrivateView = stvPrivate;
        stvPrivate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // These views have no activity field. They are found only to receive a click listener, so
        // no cast is needed.
        stvSettingNoticeView = Utils.findRequiredView(source, R.id.stv_setting_notice, "method 'OnClick'");
        stvSettingNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        settingUpdatePwdView = Utils.findRequiredView(source, R.id.setting_updatePwd, "method 'OnClick'");
        settingUpdatePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        tvSignOutView = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'OnClick'");
        tvSignOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // stv_security is bound after the others but unbinds the same way, only outside the else
        // block.
        stvSecurityView = Utils.findRequiredView(source, R.id.stv_security, "method 'OnClick'");
        stvSecurityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
