/*
 * Shows two file-review lists as tabbed pages in a ViewPager. Each page title comes from
 * ModuleUtil.archivesFileReviewTabs: index 0 goes to the send-file fragment and index 1 goes to
 * the other review fragment. The pages are built in initViews, and opening the screen also records
 * an access-log entry.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.ModuleUtil
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.home.adapter.MyFragmentPagerAdapter
import com.zc.zby.zfoa.home.fragment.FragmentFileReview
import com.zc.zby.zfoa.home.fragment.FragmentFileReviewSendFile
import com.zc.zby.zfoa.http.ZCOkHttpUtils

class FileReviewActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_archives
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The order of addFragment calls sets the page order. Each fragment receives the same
        // string that is used as its tab title.
        val adapter = MyFragmentPagerAdapter(supportFragmentManager).apply {
            addFragment(
                FragmentFileReviewSendFile.newInstance(ModuleUtil.archivesFileReviewTabs[0]),
                ModuleUtil.archivesFileReviewTabs[0]
            )
            addFragment(
                FragmentFileReview.newInstance(ModuleUtil.archivesFileReviewTabs[1]),
                ModuleUtil.archivesFileReviewTabs[1]
            )
        }

        findViewById<ViewPager>(R.id.viewPager)!!.adapter = adapter
        // Called after the adapter is attached, so TabLayout builds its tabs from the pager's
        // pages and keeps the selected tab in step with paging.
        findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun initData() {
        //记录进入审核功能模块
        ZCOkHttpUtils.PostSaveAccessLog(this, Constants.Record)
    }

    override fun initToolBar() {
        toolbarTitle.text = "档案审核"
    }
}
