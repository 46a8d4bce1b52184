/*
 * Supplies the bottom-tab base class with three tab views and three fragments whose order must
 * match: index 0 is home, 1 is messages and 2 is me. Adding or reordering a tab needs the same
 * change in both getTabViews and getFragments.
 */
package com.zc.zby.zfoa.activity;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ModuleUtil;
import com.zc.zby.zfoa.base.BottomTabBaseActivity;
import com.zc.zby.zfoa.home.fragment.FragmentHome;
import com.zc.zby.zfoa.http.ZCOkHttpUtils;
import com.zc.zby.zfoa.me.fragment.FragmentMe;
import com.zc.zby.zfoa.message.fragment.FragmentMessage;
import com.zc.zby.zfoa.weight.BottomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the tabs home, messages and me (ModuleUtil.tabsString). On opening
 * it fetches the signing licence code and registers this device for push.
 */
public class MainActivity extends BottomTabBaseActivity {

    /**
     * Null until the first getFragments call, which builds it.
     */
    private List<Fragment> fragments;

    @Override
    protected List<BottomTabView.TabItemView> getTabViews() {
        List<BottomTabView.TabItemView> tabs = new ArrayList<>();
        // Each tab takes its label, then the text colour when idle and when selected, then the
        // icon when idle and when selected.
        tabs.add(new BottomTabView.TabItemView(this, ModuleUtil.tabsString[0], R.color.core_tab_text_normal,
                R.color.core_tab_text_selected, R.drawable.core_tab_home_normal, R.drawable.core_tab_home_selected));
        tabs.add(new BottomTabView.TabItemView(this, ModuleUtil.tabsString[1], R.color.core_tab_text_normal,
                R.color.core_tab_text_selected, R.drawable.core_tab_message_normal, R.drawable.core_tab_message_selected));
        tabs.add(new BottomTabView.TabItemView(this, ModuleUtil.tabsString[2], R.color.core_tab_text_normal,
                R.color.core_tab_text_selected, R.drawable.core_tab_me_normal, R.drawable.core_tab_me_selected));
        return tabs;
    }

    /** One list for the activity's life: the pager asks for it on every count and item. */
    @Override
    protected List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new FragmentHome());
            fragments.add(new FragmentMessage());
            // The me tab is the only one given an argument: its own label, the same string the
            // third tab shows.
            fragments.add(FragmentMe.newInstance(ModuleUtil.tabsString[2]));
        }
        return fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initToolBar() {
        // No back arrow is shown, because nothing sits below this screen to return to.
        setIsShowBacking(false);
    }

    @Override
    public void initData() {
        // Both requests are fired without waiting for each other, and neither result is handled
        // here.
        ZCOkHttpUtils.PostAuthCodeUrl(this);
        ZCOkHttpUtils.SaveRegistrationId(this, JPushInterface.getRegistrationID(this));
    }
}
