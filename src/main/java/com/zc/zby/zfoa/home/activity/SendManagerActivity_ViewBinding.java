/*
 * Binds the recycler view of the SendManagerActivity layout into mEasyRecyclerView and clears that
 * field on unbind before the base binding clears its own. The one-argument constructor uses the
 * window's decor view as the lookup root.
 */
package com.zc.zby.zfoa.home.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity_ViewBinding;

public class SendManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SendManagerActivity target;

    @UiThread
    public SendManagerActivity_ViewBinding(SendManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SendManagerActivity target = this.target;
        // Throws on a second unbind, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEasyRecyclerView = null;
            super.unbind();
        }
    }

    @UiThread
    public SendManagerActivity_ViewBinding(SendManagerActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the view is missing or is not an EasyRecyclerView.
        target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_department, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
    }
}
