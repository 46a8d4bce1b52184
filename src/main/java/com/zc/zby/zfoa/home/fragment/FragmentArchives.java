/*
 * Shows archive categories as swipeable pages with a tab strip. The generated binding class fills
 * the tab layout and pager fields, and initViews then builds one page and one tab for each
 * configured archive module.
 */
package com.zc.zby.zfoa.home.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseApplication;
import com.zc.zby.zfoa.base.BaseFragment;
import com.zc.zby.zfoa.home.adapter.MyFragmentPagerAdapter;

import java.util.Map;

public class FragmentArchives extends BaseFragment{

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(com.zc.zby.gyoa.R.id.viewPager)
    ViewPager mViewPager;

    public static FragmentArchives newInstance(String fragmentName){
        return new FragmentArchives();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        // Each module string is both the argument to the sub-page and its tab title, so tabs
        // appear in the map's iteration order.
        for (Map.Entry<Integer, String> entry : BaseApplication.configStrategy.archivesModuleString().entrySet()) {
            adapter.addFragment(FragmentSubArchives.newInstance(entry.getValue()), entry.getValue());
        }
        // The adapter is set before the tab layout is linked because the tab layout builds its
        // tabs from the pager's adapter.
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lh_archives;
    }

    @Override
    public void initData() {

    }

}
