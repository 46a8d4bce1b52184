/*
 * Shows a web page inside AccountWebFragment, using a URL and a toolbar title read from a bundle
 * stored in the launching intent under Constants.IdBundle. initViews starts X5 kernel
 * initialisation with the callback cb and then adds the fragment at once, without waiting for that
 * callback. The callback starts initialisation again each time it reports that the X5 core did not
 * load.
 */
package com.zc.zby.zfoa.activity

import android.os.Bundle
import android.util.Log

import com.tencent.smtt.sdk.QbSdk
import com.weblib.webview.AccountWebFragment
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.base.BaseActivity

class WebActivity : BaseActivity() {

    private var url:String? = null

    override fun getLayoutId() = R.layout.activity_web_view

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra(Constants.IdBundle)
        // Throws if the intent carries no bundle; the URL is null if its key is missing.
        url = bundle!!.getString(Constants.Url)
        val title = bundle.getString(Constants.Title)
        toolbarTitle.text = title
        //预加载X5内核
       QbSdk.initX5Environment(this, cb)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameLayout,AccountWebFragment.newInstance(url))
            .commit()
    }

    override fun initData() {
    }
    var cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
        override fun onViewInitFinished(isX5Core: Boolean) {
            // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败
            Log.e("test", "onViewInitFinished,isX5Core =$isX5Core")
            // Passes this same callback again, so every failed load starts another attempt.
            if (isX5Core != true) {
                QbSdk.initX5Environment(this@WebActivity, this)
            }
        }

        override fun onCoreInitFinished() {
            Log.e("test", "onCoreInitFinished")
        }
    }
}
