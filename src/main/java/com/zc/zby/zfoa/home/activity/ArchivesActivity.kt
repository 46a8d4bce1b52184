/*
 * Shows a two-tab archive screen. initViews reads the HomeItemModule passed in the intent, fills a
 * pager adapter with a FragmentArchives page and a FragmentRecordArchives page, titled from the
 * first two entries of ModuleUtil.archives2Tabs, and ties the tab strip to the pager. initData
 * posts an access-log entry. initToolBar reads mHomeModel, which only initViews sets, so it must
 * run after initViews or the lateinit access throws.
 */
package com.zc.zby.zfoa.home.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.ModuleUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.home.adapter.MyFragmentPagerAdapter
import com.zc.zby.zfoa.home.fragment.FragmentArchives
import com.zc.zby.zfoa.home.fragment.FragmentRecordArchives
import com.zc.zby.zfoa.http.ZCOkHttpUtils
import com.zc.zby.zfoa.model.HomeItemModule

/**
 * 档案
 */
class ArchivesActivity : BaseActivity() {

    override fun initData() {
        ZCOkHttpUtils.PostSaveAccessLog(this, Constants.Record)
    }

    lateinit var mHomeModel: HomeItemModule

    override fun initViews(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing or is not a HomeItemModule.
        mHomeModel = intent.getSerializableExtra(Constants.BUNDILE_KEY_DATA) as HomeItemModule
        val adapter = MyFragmentPagerAdapter(supportFragmentManager)
        adapter.addFragment(FragmentArchives.newInstance(ModuleUtil.archives2Tabs[0]), ModuleUtil.archives2Tabs[0])

        adapter.addFragment(FragmentRecordArchives.newInstance(ModuleUtil.archives2Tabs[1]), ModuleUtil.archives2Tabs[1])

        findViewById<ViewPager>(R.id.viewPager)!!.adapter = adapter
        // The tabs take their labels from the adapter's page titles.
        findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_archives
    }

    override fun initToolBar() {
        toolbarTitle.text = mHomeModel.moduleString
    }

}
