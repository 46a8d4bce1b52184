/*
 * Binds the archives fragment's tab layout and pager fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.zc.zby.zfoa.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zc.zby.zfoa.R;

public class FragmentArchives_ViewBinding implements Unbinder {
    private FragmentArchives target;

    @UiThread
    public FragmentArchives_ViewBinding(FragmentArchives target, View source) {
        this.target = target;

        // Throws if the view is missing or is of another type; the quoted field name goes into
        // that error message.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.zc.zby.gyoa.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentArchives target = this.target;
        // The target is cleared first, so a second unbind call fails instead of repeating
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
