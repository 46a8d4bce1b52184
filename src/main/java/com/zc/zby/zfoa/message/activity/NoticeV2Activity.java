package com.zc.zby.zfoa.message.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity;
import com.zc.zby.zfoa.message.fragment.FragmentNotice;

/**
 * 通知公告: the current month's notices and the notice history, one tab each.
 */
public class NoticeV2Activity extends BaseActivity {

    private final String[] titles = {"通知列表", "历史通知列表"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_v2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final Fragment[] fragments = {FragmentNotice.newInstance(titles[0]), FragmentNotice.newInstance(titles[1])};
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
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
