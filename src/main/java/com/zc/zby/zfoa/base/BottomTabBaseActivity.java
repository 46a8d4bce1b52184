/*
 * Base screen that pairs a swipe-style pager of fragments with a bottom tab bar; subclasses supply
 * the tab items, the fragments and, optionally, a center view. initViews expects the pager and tab
 * bar fields to be bound already. It sets a fragment adapter on the pager, fills the tab bar and
 * links the two both ways. A tab tap moves the pager, and a page change updates the tab highlight
 * and the toolbar title from ModuleUtil.tabsString. Tabs, fragments and titles are matched only by
 * index, so all three lists must line up.
 */
package com.zc.zby.zfoa.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ModuleUtil;
import com.zc.zby.zfoa.weight.BottomTabView;
import com.zc.zby.zfoa.weight.NoScrollViewPager;

import java.util.List;

public abstract class BottomTabBaseActivity extends BaseActivity {

    @BindView(com.zc.zby.gyoa.R.id.viewPager)
    protected NoScrollViewPager mViewPager;

    @BindView(R.id.bottomTabView)
    protected BottomTabView mBottomTabView;

    /**
     * The tabs are matched to getFragments by position, so both lists must list their items in the
     * same order.
     */
    protected abstract List<BottomTabView.TabItemView> getTabViews();

    protected abstract List<Fragment> getFragments();

    /**
     * The default null gives a tab bar without a center view; override it to supply one.
     */
    protected View getCenterView(){
     return null;
    }

    FragmentPagerAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The page listener is added only after the adapter is set, so the title for the first
        // page is set here by hand.
        getToolbarTitle().setText(ModuleUtil.tabsString[0]);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // getCount and getItem each call getFragments again, so it should return the same
                // list contents on every call.
                return getFragments().size();
            }

            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }
        };
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so with four tabs no
        // fragment is torn down when switching.
        mViewPager.setOffscreenPageLimit(3);
        // getCenterView is called twice here, so an override should return the same view each
        // time.
        if (getCenterView()==null){
            mBottomTabView.setTabItemViews(getTabViews());
        }else{
            mBottomTabView.setTabItemViews(getTabViews(),getCenterView());
        }
        mBottomTabView.setOnTabItemSelectListener(new BottomTabView.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(int position) {
                // The second argument animates the scroll to the tapped tab's page.
                mViewPager.setCurrentItem(position, true);
            }
        });
        mBottomTabView.setOnSecondSelectListener(new BottomTabView.OnSecondSelectListener() {
            @Override
            public void onSecondSelect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes as well as tab taps, keeping the highlight in step. tabsString
                // needs at least as many entries as there are fragments.
                mBottomTabView.updatePosition(position);
                getToolbarTitle().setText(ModuleUtil.tabsString[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
