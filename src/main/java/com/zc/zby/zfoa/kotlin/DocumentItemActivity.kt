/*
 * Shows a three-column grid whose tiles come from the app's configuration for the launching
 * module. initViews must run before initToolBar and initData, because both read lateinit fields
 * that initViews assigns. Each tile shows a HomeModuleModel copy of a config entry, but a click
 * looks up the original entry in mModules by position. The two lists must therefore keep the same
 * length and order.
 */
package com.zc.zby.zfoa.kotlin

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.home.adapter.SendFileAdapter
import com.zc.zby.zfoa.model.HomeItemModule
import com.zc.zby.zfoa.model.HomeModuleModel

/**
 * A home module's second-level entries (configStrategy.homeSecondModuleList of its type) as tiles.
 * An entry opens its clazz with itself under Constants.BUNDILE_KEY_DATA.
 */
class DocumentItemActivity : BaseActivity() {

    lateinit var mHomeModel: HomeItemModule
    private lateinit var mAdapter: SendFileAdapter
    private var mModules = listOf<HomeItemModule>()

    override fun getLayoutId() = R.layout.activity_document_item

    override fun initViews(savedInstanceState: Bundle?) {
        // The target type is non-null, so a missing extra or an extra of another type fails this
        // cast.
        mHomeModel = intent.getSerializableExtra(Constants.BUNDILE_KEY_DATA) as HomeItemModule
        val recyclerView = findViewById<RecyclerView>(R.id.rv_document_item)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        mAdapter = SendFileAdapter(this)
        recyclerView.adapter = mAdapter
        // position indexes mModules, which initData fills in the same order as the adapter's
        // items.
        mAdapter.setOnItemClickListener { position ->
            val item = mModules[position]
            startActivity(Intent(this, item.clazz).putExtra(Constants.BUNDILE_KEY_DATA, item))
        }
    }

    override fun initToolBar() {
        toolbarTitle.text = mHomeModel.moduleString
    }

    override fun initData() {
        mModules = BaseApplication.configStrategy.homeSecondModuleList(mHomeModel.type)
        mAdapter.clear()
        // Only the icon, label, unread flag and count are copied; the clazz to open stays on the
        // config entry in mModules.
        mAdapter.addAll(mModules.map {
            HomeModuleModel().apply { iconId = it.iconId; moduleString = it.moduleString; isShowUnread = it.isShowUnread; num = it.num }
        })
    }
}
