/*
 * Builds a ViewPager with one FragmentNotice per title and links it to the TabLayout. Each tab
 * label is the same string that was passed to its fragment. All setup happens in initViews, and
 * initData does nothing.
 */
package com.zc.zby.zfoa.message.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.home.adapter.MyFragmentPagerAdapter;
import com.zc.zby.zfoa.message.fragment.FragmentNotice;

/**
 * 通知公告: the current month's notices and the notice history, one tab each.
 */
public class NoticeV2Activity extends BaseActivity {

    /**
     * The array order sets the tab order. Each title is also the argument
     * FragmentNotice.newInstance receives, so editing a string changes what that fragment is
     * given.
     */
    private final String[] titles = {"通知列表", "历史通知列表"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_v2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        for (String title : titles) {
            adapter.addFragment(FragmentNotice.newInstance(title), title);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Called after setAdapter so the tabs are built at once from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("通知公告");
    }

    @Override
    public void initData() {
    }
}
